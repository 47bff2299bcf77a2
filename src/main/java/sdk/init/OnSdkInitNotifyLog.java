/*
 * Supplies, on demand, the onSdkInitialised message saying listeners will be notified.
 */
package sdk.init;

import kotlin.jvm.functions.Function0;

import lambdas.Lambda;

public final class OnSdkInitNotifyLog extends Lambda implements Function0<Object> {
    public final InitialisationHandler handler;

    public OnSdkInitNotifyLog(InitialisationHandler initialisationHandler) {
        super(0);
        this.handler = initialisationHandler;
    }

    @Override
    public final Object invoke() {
        // Dereferences handler, so a null handler throws NullPointerException here.
        handler.getClass();
        return "Core_InitialisationHandler onSdkInitialised(): will notify listeners";
    }
}
