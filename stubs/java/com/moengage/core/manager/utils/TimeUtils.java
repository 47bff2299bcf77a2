// Stands in for the MoEngage SDK's time helpers (core module, not served): reads an ISO-8601 UTC
// timestamp.
package com.moengage.core.manager.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class TimeUtils {
    private TimeUtils() {
    }

    public static Date toDate(String isoTimestamp) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(isoTimestamp);
        } catch (ParseException e) {
            throw new IllegalArgumentException("Not an ISO-8601 timestamp: " + isoTimestamp, e);
        }
    }
}
