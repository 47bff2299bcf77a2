/*
 * Tests whether a double holds an exact integer value by checking that no set significand bit lies
 * below the binary point.
 */
package app.math;

import aq.TvShowMoreInfoClickListener;

public final class DoubleMath {

    static {
        Math.log(2.0);
    }

    public static boolean isMathematicalInteger(double x) {
        // a finite value has an exponent of at most 1023
        if (Math.getExponent(x) <= 1023) {
            // Zero must return early: its significand is 0, trailing zeros count 64, and the test
            // below would wrongly give false.
            if (x == 0.0) {
                return true;
            }
            TvShowMoreInfoClickListener.checkArgument(Math.getExponent(x) <= 1023, "not a normal value");
            int exponent = Math.getExponent(x);
            long bits = Double.doubleToRawLongBits(x) & 0xfffffffffffffL;
            // subnormal values carry no implicit leading bit
            long significand = exponent == -1023 ? bits << 1 : bits | 0x10000000000000L;
            // The lowest set bit lies 52 - trailingZeros places under the leading bit, so the
            // value is integral when that is at most the exponent: 6.0 gives 52-51=1 <= 2, true;
            // 2.5 gives 52-50=2 > 1, false; subnormals always fail against exponent -1023.
            if (52 - Long.numberOfTrailingZeros(significand) <= Math.getExponent(x)) {
                return true;
            }
        }
        return false;
    }

    public static final int ZERO = 0 ;
}
