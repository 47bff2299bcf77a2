package kotlin.collections;

import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;

/**
 * Kotlin's map builders (kotlin.collections.MapsKt) under the R8 name the callers use:
 * g = mapOf(pairs), f = hashMapOf(pairs).
 */
public final class m0_2 {
    private m0_2() {
    }

    @SafeVarargs
    public static <K, V> Map<K, V> g(Pair<? extends K, ? extends V>... pairs) {
        return MapsKt.mapOf(pairs);
    }

    @SafeVarargs
    public static <K, V> HashMap<K, V> f(Pair<? extends K, ? extends V>... pairs) {
        return MapsKt.hashMapOf(pairs);
    }
}
