package app.measurement;

import java.util.List;

/** The measurement SDK's argument checks for its script commands. */
public final class zzh {
    private zzh() {
    }

    /** Throws unless the command got exactly {@code count} arguments. */
    public static void zzh(String name, int count, List<?> args) {
        if (args.size() != count) {
            throw new IllegalArgumentException(
                    String.format("%s operation requires %s parameters found %s", name, count, args.size()));
        }
    }
}
