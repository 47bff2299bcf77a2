package kotlin.text;

/** The Kotlin string function the library adapter calls under its R8 name: C is startsWith. */
public final class t_2 {
    private t_2() {}

    public static boolean C(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }
}
