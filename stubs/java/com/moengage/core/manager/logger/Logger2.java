// Stands in for the MoEngage SDK's internal logger (not served): writes to the Android log.
package com.moengage.core.manager.logger;

import android.util.Log;

public class Logger2 {

    public static void log(String message) {
        Log.v("MoEngage", message);
    }
}
