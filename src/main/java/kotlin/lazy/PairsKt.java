/*
 * Static helper that puts two strings into a new Pair in argument order.
 */
package kotlin.lazy;

import kotlin.Pair;

public final class PairsKt
{
    public static final Pair of(final String s, final String s2) {
        return new Pair(s, s2);
    }
}
