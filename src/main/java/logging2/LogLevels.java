/*
 * Two fixed lookup maps pair the level names no_log, error, warn, info, debug and verbose with the
 * numbers 0 to 5, one map per direction; a level added to one map must also be added to the other,
 * or lookups stop being reversible.
 */
package logging2;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class LogLevels {
    public static final HashMap<String, Integer> levelsByName = MapsKt.hashMapOf(new Pair("no_log", 0),
            new Pair("error", 1),
            new Pair("warn", 2),
            new Pair("info", 3),
            new Pair("debug", 4),
            new Pair("verbose", 5));
    public static final HashMap<Integer, String> namesByLevel = MapsKt.hashMapOf(new Pair(0, "no_log"),
            new Pair(1, "error"),
            new Pair(2, "warn"),
            new Pair(3, "info"),
            new Pair(4, "debug"),
            new Pair(5, "verbose"));
}
