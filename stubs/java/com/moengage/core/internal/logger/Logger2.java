// Stands in for the MoEngage SDK's internal logger (core module, not served): writes to the
// Android log.
package com.moengage.core.internal.logger;

import android.util.Log;

public class Logger2 {

    public static void info(String message) {
        Log.i("MoEngage", message);
    }

    public static void error(String message, Throwable error) {
        Log.e("MoEngage", message, error);
    }
}
