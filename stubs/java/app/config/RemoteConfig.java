// Stands in for Firebase Remote Config (not served), through which the app reads its remote
// settings. With no remote service there are no fetched values, so every key answers with
// Remote Config's static defaults: "" for a string and false for a boolean.
package app.config;

public final class RemoteConfig {

    private static final RemoteConfig INSTANCE = new RemoteConfig();

    private RemoteConfig() {
    }

    public static RemoteConfig getInstance() {
        return INSTANCE;
    }

    public static RemoteConfig instance() {
        return INSTANCE;
    }

    public String getString(String key) {
        return "";
    }

    public boolean getBoolean(String key) {
        return false;
    }
}
