package fenronor.pd.internal;

import android.content.SharedPreferences;

/** Whether the parking service may start on its own (at boot or when the user unlocks). */
public final class StartPreferences {
    /** Unset means the service may start; false keeps boot and unlock from starting it. */
    public static final String KEY_START = "start_service";

    private StartPreferences() {
    }

    public static boolean shouldStart(SharedPreferences preferences) {
        return preferences.getBoolean(KEY_START, true);
    }
}
