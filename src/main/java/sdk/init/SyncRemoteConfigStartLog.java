/*
 * Supplies, on demand, the message saying remote config will be synced if required.
 */
package sdk.init;

import kotlin.jvm.functions.Function0;

import lambdas.Lambda;

public final class SyncRemoteConfigStartLog extends Lambda implements Function0<Object> {
    public final InitialisationHandler handler;

    public SyncRemoteConfigStartLog(InitialisationHandler initialisationHandler) {
        super(0);
        this.handler = initialisationHandler;
    }

    @Override
    public final Object invoke() {
        // Dereferences handler, so a null handler throws NullPointerException here rather than
        // returning text.
        handler.getClass();
        return "Core_InitialisationHandler syncRemoteConfigIfRequired(): will try to sync config if required";
    }
}
