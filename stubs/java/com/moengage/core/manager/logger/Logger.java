// Stands in for the MoEngage SDK's static logger (core module, not served): writes to the
// Android log.
package com.moengage.core.manager.logger;

import android.util.Log;

public class Logger {

    public static void verbose(String message) {
        Log.v("MoEngage", message);
    }

    public static void debug(String message) {
        Log.d("MoEngage", message);
    }

    public static void info(String message) {
        Log.i("MoEngage", message);
    }

    public static void warn(String message) {
        Log.w("MoEngage", message);
    }

    public static void error(String message) {
        Log.e("MoEngage", message);
    }

    public static void error(String message, Throwable error) {
        Log.e("MoEngage", message, error);
    }

    public static void errorWithThrowable(String message, Throwable error) {
        Log.e("MoEngage", message, error);
    }
}
