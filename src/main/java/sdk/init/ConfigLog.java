/*
 * Builds an initialisation log line on demand that ends with the instance's remote config. The
 * config is turned into text when invoke runs, and a null remoteConfig prints as null.
 */
package sdk.init;

import kotlin.jvm.functions.Function0;

import lambdas.Lambda;
import model.SdkInstance;

public final class ConfigLog extends Lambda implements Function0<Object> {
    public final InitialisationHandler handler;
    public final SdkInstance config;

    public ConfigLog(InitialisationHandler initialisationHandler, SdkInstance sdkInstance) {
        super(0);
        this.handler = initialisationHandler;
        this.config = sdkInstance;
    }

    @Override
    public final Object invoke() {
        handler.getClass();
        return "Core_InitialisationHandler initialiseSdk() : Config: " + config.remoteConfig;
    }
}
