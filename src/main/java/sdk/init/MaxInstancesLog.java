/*
 * Supplies the log line for rejecting an instance once the maximum instance count is reached,
 * naming its app id.
 */
package sdk.init;

import kotlin.jvm.functions.Function0;

import lambdas.Lambda;
import model.SdkInstance;

public final class MaxInstancesLog extends Lambda implements Function0<Object> {
    public final InitialisationHandler handler;
    public final SdkInstance config;

    public MaxInstancesLog(InitialisationHandler handler, SdkInstance sdkInstance) {
        super(0);
        this.handler = handler;
        this.config = sdkInstance;
    }

    @Override
    public final Object invoke() {
        handler.getClass();
        // config.appInfo must be non-null when this runs; a null appId prints as null.
        return "Core_InitialisationHandler initialiseSdk() : Max instance count reached, rejecting instance. "
                + "App-id: " + config.appInfo.appId;
    }
}
