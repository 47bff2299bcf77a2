package android.support.v4.media.session;

import com.ixtania.music.utils.CommonUtils;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.util2.SnackbarHelper;

/**
 * Small string helpers shared by the analytics and math code (R8 outlines kept under this name):
 * c joins three strings; f and d build a message around a number; g puts a list's text under a
 * key (the list must not be null) and starts a new builder from the given text; j logs a text
 * followed by an event map under a tag.
 */
public final class e_2 {
    private e_2() {
    }

    /** A camera's internal state by its number (1 = INITIALIZED ... 9 = RELEASED), for log lines. */
    public static String l(int state) {
        String[] names = {"INITIALIZED", "PENDING_OPEN", "OPENING", "OPENED", "CONFIGURED", "CLOSING", "REOPENING", "RELEASING", "RELEASED"};
        return state >= 1 && state <= names.length ? names[state - 1] : "null";
    }

    public static String c(String a, String b, String c) {
        return a + b + c;
    }

    public static StringBuilder f(String prefix, long value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static String d(StringBuilder builder, long value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static StringBuilder g(List<String> checked, List<String> list, Map map, String key, String start) {
        Objects.requireNonNull(checked);
        map.put(key, SnackbarHelper.listToString(list));
        return new StringBuilder(start);
    }

    @SuppressWarnings("rawtypes")
    public static void j(String text, Map map, CommonUtils commonUtils, String tag) {
        CommonUtils.logDebugMessage(tag, text + map);
    }
}
