package g.j.c;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin's Intrinsics under its R8 name: a is areEqual, d is checkNotNullExpressionValue, e is
 * checkNotNullParameter.
 */
public final class e_2 {
    private e_2() {
    }

    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void d(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void e(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }
}
