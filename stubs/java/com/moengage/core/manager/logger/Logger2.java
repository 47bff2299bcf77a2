// Stands in for the MoEngage SDK's internal logger (not served): writes to the Android log.
package com.moengage.core.manager.logger;

import android.util.Log;

public class Logger2 {

    public static void log(String message) {
        Log.v("MoEngage", message);
    }

    public static void verbose(String message) {
        Log.v("MoEngage", message);
    }

    public static void info(String message) {
        Log.i("MoEngage", message);
    }

    public static void warn(String message) {
        Log.w("MoEngage", message);
    }

    public static void error(String message, Throwable error) {
        Log.e("MoEngage", message, error);
    }

    public static void logError(String message, Throwable error) {
        Log.e("MoEngage", message, error);
    }

    public static void debug(String message) {
        Log.d("MoEngage", message);
    }
}
