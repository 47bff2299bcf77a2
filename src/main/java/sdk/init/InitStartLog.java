/*
 * Supplies, on demand, the fixed message marking the start of SDK initialisation.
 */
package sdk.init;

import kotlin.jvm.functions.Function0;

import lambdas.Lambda;

public final class InitStartLog extends Lambda implements Function0<Object> {
    public InitStartLog(InitialisationHandler handler) {
        super(0);
        this.handler = handler;
    }

    public final InitialisationHandler handler;


    @Override
    public final Object invoke() {
        // Dereferences handler, so a null handler fails here.
        handler.getClass();
        return "Core_InitialisationHandler initialiseSdk() : initialisation started";
    }
}
