package androidx.fragment.app;

import java.util.Map;

/**
 * Small helpers shared by the analytics and request code (R8 outlines kept under this name):
 * r puts the builder's text plus a value under a key, o joins four strings, m sizes an NV21
 * buffer (a / b * 2 + c).
 */
public final class n_2 {
    private n_2() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void r(StringBuilder builder, Object value, Map map, String key) {
        builder.append(value);
        map.put(key, builder.toString());
    }

    public static String o(String a, String b, String c, String d) {
        return a + b + c + d;
    }

    public static int m(int a, int b, int c) {
        return a / b * 2 + c;
    }
}
