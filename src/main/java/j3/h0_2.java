package j3;

import java.util.Locale;

/** media3's Util under its R8 name: {@code o} is formatInvariant, the format in the US locale. */
public final class h0_2 {
    private h0_2() {
    }

    public static String o(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }
}
