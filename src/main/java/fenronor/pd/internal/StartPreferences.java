package fenronor.pd.internal;

import android.content.SharedPreferences;

/** Whether the parking service may start on its own (at boot or when the user unlocks). */
public final class StartPreferences {
    /** Cleared when the service is turned off, so boot and unlock leave it stopped. */
    public static final String KEY_START = "start_service";

    private StartPreferences() {
    }

    public static boolean shouldStart(SharedPreferences preferences) {
        return preferences.getBoolean(KEY_START, true);
    }
}
