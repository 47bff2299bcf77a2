// Stands in for the MoEngage core's internal logger (core module, not served): info lines to the
// Android log.
package com.moengage.core.manager.logging;

import android.util.Log;

public final class InternalLogger {
    private InternalLogger() {
    }

    public static void info(String message) {
        Log.i("MoEngage", message);
    }
}
