package app.math;

import android.support.v4.media.session.e_2;

public final class IntMath {
    /**
     * Returns the sum of {@code a} and {@code b} unless it would overflow or underflow in which case
     * {@code ArithmeticException} is thrown.
     */
   public static int checkedAdd(int a, int b) {
        // A long holds any int sum exactly, so a narrowing that changes the value means overflow.
        long result = (long) a + b;
        if (result != (int) result) {
            throw new ArithmeticException(e_2.d(e_2.f("overflow: checkedAdd(", a, ", "), b, ")"));
        }
        return (int) result;
    }
}
