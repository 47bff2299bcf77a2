package g.h;

import java.util.Set;

import kotlin.collections.SetsKt;

/**
 * Kotlin's SetsKt under its R8 name: b is emptySet.
 */
public final class b0 {
    private b0() {
    }

    public static <T> Set<T> b() {
        return SetsKt.emptySet();
    }
}
