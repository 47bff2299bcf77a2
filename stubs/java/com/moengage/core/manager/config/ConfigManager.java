// Stands in for the MoEngage core's remote configuration manager (core module, not served): there
// is no MoEngage server to disable the app, so it is enabled, with the default configuration.
package com.moengage.core.manager.config;

public class ConfigManager {
    public static final Companion Companion = new Companion();
    public static final ConfigManager instance = new ConfigManager();
    public static final ConfigManager INSTANCE = instance;

    private final ConfigSnapshot config = new ConfigSnapshot();

    public ConfigSnapshot getConfig() {
        return config;
    }

    /** The config kept on disk: the stand-in keeps none beyond its defaults. */
    public void loadConfig(android.content.Context context) {
    }

    public boolean isAppEnabled() {
        return true;
    }

    public static final class Companion {
        public ConfigManager getInstance() {
            return instance;
        }

        /** The instance's configuration, as the in-app module reads it. */
        public ConfigSnapshot getConfig() {
            return instance.config;
        }
    }
}
