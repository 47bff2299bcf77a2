package com.google.android.gms.measurement.internal;

import java.util.Collection;

/**
 * A collection and log helper under its R8 name: {@code a} the size; {@code c} appends a value to
 * a log line, logs it under the tag and starts the next line.
 */
public final class a_2 {
    private a_2() {
    }

    public static int a(Collection<?> items) {
        return items == null ? 0 : items.size();
    }

    public static StringBuilder c(StringBuilder line, String value, String tag, String next) {
        line.append(value);
        com.ixtania.music.utils.CommonUtils.logDebugMessage(tag, line.toString());
        return new StringBuilder(next);
    }

    /** The name of a camera session processor's state (1 uninitialized ... 5 de-initialized). */
    public static String g(int state) {
        switch (state) {
            case 1: return "UNINITIALIZED";
            case 2: return "SESSION_INITIALIZED";
            case 3: return "ON_CAPTURE_SESSION_STARTED";
            case 4: return "ON_CAPTURE_SESSION_ENDED";
            case 5: return "DE_INITIALIZED";
            default: return "null";
        }
    }
}
