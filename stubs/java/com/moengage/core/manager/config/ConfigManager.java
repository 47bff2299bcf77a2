// Stands in for the MoEngage core's remote configuration manager (core module, not served): there
// is no MoEngage server to disable the app, so it is enabled.
package com.moengage.core.manager.config;

public class ConfigManager {
    public static final Companion Companion = new Companion();
    private static final ConfigManager instance = new ConfigManager();

    public boolean isAppEnabled() {
        return true;
    }

    public static final class Companion {
        public ConfigManager getInstance() {
            return instance;
        }
    }
}
