package fenronor.pd.internal;

/**
 * The parking settings' keys. Their hidden string table is in no file: DATA stays empty and decode
 * answers "", as the README says of hidden string pools.
 */
public final class SettingsKeys {
    public static final byte[] DATA = new byte[32];
    public static int seed;

    private SettingsKeys() {
    }

    public static String decode(int first, int second, int third) {
        return "";
    }
}
