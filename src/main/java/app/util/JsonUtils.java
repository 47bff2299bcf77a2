package app.util;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/** JSON writes that never throw, and the event SDK's timestamps (seconds since the epoch). */
public final class JsonUtils {

    private JsonUtils() {
    }

    public static void putString(JSONObject json, String key, String value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            // a null key only: nothing is written
        }
    }

    public static void putInt(JSONObject json, String key, int value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            // a null key only: nothing is written
        }
    }

    public static void putLong(JSONObject json, String key, long value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            // a null key only: nothing is written
        }
    }

    /** A moment, taken when it is made. */
    public static final class Timestamp {
        private final long millis = System.currentTimeMillis();

        /** The moment as local date and time, "yyyy-MM-dd HH:mm:ss". */
        public String format() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
        }

        public static long nowSeconds() {
            return TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
        }

        /** Whole days from a moment (in seconds) until now. */
        public static long ageInDays(long seconds) {
            return TimeUnit.SECONDS.toDays(nowSeconds() - seconds);
        }
    }
}
