// Stands in for the MoEngage SDK's logger (core module, 5.x, not served) under its R8 name:
// h writes a verbose message, d an error with its throwable, to the Android log.
package com.moengage.core.i.o;

import com.moengage.core.manager.logger.Logger2;

public class g_2 {

    public static void h(String message) {
        Logger2.verbose(message);
    }

    public static void d(String message, Throwable error) {
        Logger2.error(message, error);
    }
}
