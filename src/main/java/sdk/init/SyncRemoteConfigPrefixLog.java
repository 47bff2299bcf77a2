/*
 * Supplies a fixed syncRemoteConfigIfRequired log prefix on demand. The handler is kept only for a
 * null check.
 */
package sdk.init;

import kotlin.jvm.functions.Function0;

import lambdas.Lambda;

public final class SyncRemoteConfigPrefixLog extends Lambda implements Function0<Object> {
    public final InitialisationHandler handler;

    public SyncRemoteConfigPrefixLog(InitialisationHandler initialisationHandler) {
        super(0);
        this.handler = initialisationHandler;
    }

    @Override
    public final Object invoke() {
        // A null handler throws NullPointerException here.
        handler.getClass();
        return "Core_InitialisationHandler syncRemoteConfigIfRequired(): ";
    }
}
