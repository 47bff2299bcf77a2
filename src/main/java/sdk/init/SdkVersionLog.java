/*
 * Builds a log line giving the SDK version.
 */
package sdk.init;

import kotlin.jvm.functions.Function0;

import app.json.CoreUtils;
import lambdas.Lambda;

public final class SdkVersionLog extends Lambda implements Function0<Object> {
    public final InitialisationHandler handler;

    public SdkVersionLog(InitialisationHandler initialisationHandler) {
        super(0);
        this.handler = initialisationHandler;
    }

    @Override
    public final Object invoke() {
        handler.getClass();
        // CoreUtils.getSdkVersion is called on every invoke, not once at construction.
        return "Core_InitialisationHandler initialiseSdk() : SDK version : " + CoreUtils.getSdkVersion();
    }
}
