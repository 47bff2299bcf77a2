// Stands in for the MoEngage core's static logger of the 10.x SDK (core module, not served): verbose,
// warning and error lines to the Android log.
package com.moengage.core;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void v(String message) {
        Log.v("MoEngage", message);
    }

    public static void w(String message) {
        Log.w("MoEngage", message);
    }

    public static void e(String message, Throwable throwable) {
        Log.e("MoEngage", message, throwable);
    }
}
