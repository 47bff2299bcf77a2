// Stands in for the MoEngage SDK's utilities (core module, not served): the empty-string check.
package com.moengage.core;

public final class MoEUtils {
    private MoEUtils() {
    }

    public static boolean isEmptyString(String value) {
        return value == null || value.trim().isEmpty();
    }
}
