// Stands in for the MoEngage core's remote configuration values (core module, not served): there is
// no MoEngage server, so the account is enabled and push-amp syncs at its default interval.
package com.moengage.core.manager.config;

public class ConfigSnapshot {
    /** Push-amp's sync interval, in ms. */
    public long getSyncInterval() {
        return 15 * 60 * 1000L;
    }

    /** Whether the config carries feature settings to apply: the defaults carry none. */
    public boolean shouldLoadFeatures() {
        return false;
    }

    public boolean isAppEnabled() {
        return true;
    }

    public boolean isRttEnabled() {
        return true;
    }

    public boolean isAccountEnabled() {
        return true;
    }
}
