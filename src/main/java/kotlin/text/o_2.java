package kotlin.text;

/** The Kotlin string function the download queue calls under its R8 name: e is equals, n startsWith. */
public final class o_2 {
    private o_2() {}

    /** f: equals, case counted (the default-argument form). */
    public static boolean f(String text, String other) {
        return StringsKt.equals(text, other, false);
    }

    public static boolean e(String text, String other, boolean ignoreCase) {
        return StringsKt.equals(text, other, ignoreCase);
    }

    /** n is startsWith. */
    public static boolean n(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    /** j is replace (each occurrence of [old]). */
    public static String j(String text, String old, String replacement, boolean ignoreCase) {
        return StringsKt.replace(text, old, replacement, ignoreCase);
    }

    /** g is isBlank. */
    public static boolean g(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}
