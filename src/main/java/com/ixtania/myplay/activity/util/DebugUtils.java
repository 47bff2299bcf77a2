package com.ixtania.myplay.activity.util;

import android.util.Log;

/** Whether debug output is switched on for the app's log tag (adb shell setprop log.tag...). */
public final class DebugUtils {

    private DebugUtils() {
    }

    public static boolean isDebugEnabled() {
        return Log.isLoggable("IxtaniaMusic", Log.DEBUG);
    }
}
