/*
 * Supplies, on demand, the message announcing that initialisation listeners are being notified.
 */
package sdk.init;

import kotlin.jvm.functions.Function0;

import lambdas.Lambda;

public final class NotifyListenersLog extends Lambda implements Function0<Object> {
    public final InitialisationHandler handler;

    public NotifyListenersLog(InitialisationHandler initialisationHandler) {
        super(0);
        this.handler = initialisationHandler;
    }

    @Override
    public final Object invoke() {
        // Dereferences handler, so a null handler throws NullPointerException here.
        handler.getClass();
        return "Core_InitialisationHandler onSdkInitialised() : Notifying initialisation listeners";
    }
}
