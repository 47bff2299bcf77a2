/*
 * Supplies a fixed onSdkInitialised log prefix on demand. The handler is used only for a null
 * check.
 */
package sdk.init;

import kotlin.jvm.functions.Function0;

import lambdas.Lambda;

public final class OnSdkInitEmptyLog extends Lambda implements Function0<Object> {
    public final InitialisationHandler handler;

    public OnSdkInitEmptyLog(InitialisationHandler initialisationHandler) {
        super(0);
        this.handler = initialisationHandler;
    }

    @Override
    public final Object invoke() {
        // Throws NullPointerException when handler is null.
        handler.getClass();
        return "Core_InitialisationHandler onSdkInitialised() : ";
    }
}
