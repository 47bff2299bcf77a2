// Stands in for the MoEngage core's remote configuration manager (core module, not served): there
// is no MoEngage server to disable the app, so it is enabled, with the default configuration.
package com.moengage.core.manager.config;

public class ConfigManager {
    public static final Companion Companion = new Companion();
    public static final ConfigManager instance = new ConfigManager();

    private final ConfigSnapshot config = new ConfigSnapshot();

    public ConfigSnapshot getConfig() {
        return config;
    }

    public boolean isAppEnabled() {
        return true;
    }

    public static final class Companion {
        public ConfigManager getInstance() {
            return instance;
        }
    }
}
