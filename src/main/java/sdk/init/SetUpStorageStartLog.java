/*
 * Supplies, on demand, the fixed setUpStorage message that opens storage setup logging.
 */
package sdk.init;

import kotlin.jvm.functions.Function0;

import lambdas.Lambda;

public final class SetUpStorageStartLog extends Lambda implements Function0<Object> {
    public final InitialisationHandler handler;

    public SetUpStorageStartLog(InitialisationHandler initialisationHandler) {
        super(0);
        this.handler = initialisationHandler;
    }

    @Override
    public final Object invoke() {
        // Dereferences handler, so a null handler fails here.
        handler.getClass();
        return "Core_InitialisationHandler setUpStorage() :";
    }
}
