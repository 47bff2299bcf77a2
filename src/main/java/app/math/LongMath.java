package app.math;

import android.support.v4.media.session.e_2;

import com.ixtania.music.ui.main.view.fragment.ViewFinder;

import java.math.RoundingMode;
import java.util.Objects;

public final class LongMath {
    /**
     * Returns the sum of {@code a} and {@code b} unless it would overflow or underflow in which case
     * {@code ArithmeticException} is thrown.
     */
  public static long checkedAdd(long a, long b) {
        long result = a + b;
        // Overflow is only possible when a and b share a sign and the result's sign differs from
        // theirs.
        if (!((a ^ b) < 0 | (a ^ result) >= 0)) {
            throw new ArithmeticException(e_2.d(e_2.f("overflow: checkedAdd(", a, ", "), b, ")"));
        }
        return result;
    }

    /**
     * Divides p by q under the given rounding mode; a zero q throws ArithmeticException and a null
     * mode throws NullPointerException.
     */
    public static long divide(long p, long q, RoundingMode mode) {
        Objects.requireNonNull(mode);
        long div = p / q; // throws if q == 0
        long rem = p - q * div; // equals p % q

        if (rem == 0) {
            return div;
        }

        /*
         * Normal Java division rounds towards 0, consistently with RoundingMode.DOWN. We just have to
         * deal with the cases where rounding towards 0 is wrong, which typically depends on the sign of
         * p / q.
         *
         * signum is 1 if p and q are both nonnegative or both negative, and -1 otherwise.
         */
        int signum = 1 | (int) ((p ^ q) >> (Long.SIZE - 1));
        boolean increment;
        switch (mode) {
            case UNNECESSARY:
                if (rem != 0) {
                    throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
                }
                increment = false;
                break;
            case DOWN:
                increment = false;
                break;
            case UP:
                increment = true;
                break;
            case CEILING:
                increment = signum > 0;
                break;
            case FLOOR:
                increment = signum < 0;
                break;
            case HALF_EVEN:
            case HALF_DOWN:
            case HALF_UP:
                long absRem = Math.abs(rem);
                // Example: rem 3 and q 7 give 3 - 4 = -1, below half, so no increment.
                long cmpRemToHalfDivisor = absRem - (Math.abs(q) - absRem);
                // subtracting two nonnegative longs can't overflow
                // cmpRemToHalfDivisor has the same sign as compare(abs(rem), abs(q) / 2).
                if (cmpRemToHalfDivisor == 0) { // exactly at the half divisor
                    increment = (mode == RoundingMode.HALF_UP)
                            || ((mode == RoundingMode.HALF_EVEN) & ((div & 1) != 0));
                } else {
                    increment = cmpRemToHalfDivisor > 0; // closer to the UP value
                }
                break;
            default:
                throw new AssertionError();
        }
        // Example: -7 / 2 under FLOOR gives div -3 and signum -1, so the result is -4.
        return increment ? div + signum : div;
    }

    /**
     * Returns the greatest common divisor of {@code a, b}. Returns {@code 0} if {@code a == 0 && b ==
     * 0}.
     */
    public static long gcd(long a, long b) {
       // Both arguments must be nonnegative; the subtraction in the loop relies on it.
       ViewFinder.checkNonNegative(a, "a");
       ViewFinder.checkNonNegative(b, "b");
        if (a == 0) {
            // 0 % b == 0, so b divides a, but the converse doesn't hold.
            return b;
        } else if (b == 0) {
            return a; // similar logic
        }
    /*
     * Uses the binary GCD algorithm.
     */
        int aTwos = Long.numberOfTrailingZeros(a);
        a >>= aTwos; // divide out all 2s
        int bTwos = Long.numberOfTrailingZeros(b);
        b >>= bTwos; // divide out all 2s
        while (a != b) { // both a, b are odd
            // The key to the binary GCD algorithm is as follows:
            // Both a and b are odd. Assume a > b; then gcd(a - b, b) == gcd(a, b).
            // But in gcd(a - b, b), a - b is even and b is odd, so we can divide out powers of two.

            // The steps below avoid branching.

            long delta = a - b; // can't overflow, since a and b are nonnegative

            long minDeltaOrZero = delta & (delta >> (Long.SIZE - 1));
            // equivalent to Math.min(delta, 0)

            a = delta - minDeltaOrZero - minDeltaOrZero; // sets a to Math.abs(a - b)
            // a is now nonnegative and even

            b += minDeltaOrZero; // sets b to min(old a, b)
            a >>= Long.numberOfTrailingZeros(a); // divide out all 2s, since 2 doesn't divide b
        }
        // Restores the shared factor of two. Example: for gcd(12, 18) the odd parts 3 and 9 give
        // 3, and shifting by min(2, 1) gives 6.
        return a << Math.min(aTwos, bTwos);
    }

    /**
     * Returns the product of {@code a} and {@code b} unless it would overflow or underflow in which
     * case {@code Long.MAX_VALUE} or {@code Long.MIN_VALUE} is returned, respectively.
     */
    public static long saturatedMultiply(long a, long b) {
        // The summed leading-zero counts bound the bit width of the product.
        int leadingZeroes =
                Long.numberOfLeadingZeros(a)
                        + Long.numberOfLeadingZeros(~a)
                        + Long.numberOfLeadingZeros(b)
                        + Long.numberOfLeadingZeros(~b);
        // Above Long.SIZE + 1 combined leading zeros, the product surely fits.
        if (leadingZeroes > Long.SIZE + 1) {
            return a * b;
        }
        // the return value if we will overflow (which we calculate by overflowing a long :) )
        long limit = Long.MAX_VALUE + ((a ^ b) >>> (Long.SIZE - 1));
        // Below Long.SIZE it surely overflows, as does a negative times Long.MIN_VALUE. limit is
        // Long.MAX_VALUE for equal signs and wraps to Long.MIN_VALUE otherwise.
        if (leadingZeroes < Long.SIZE | (a < 0 & b == Long.MIN_VALUE)) {
            // overflow
            return limit;
        }
        long result = a * b;
        // In the borderline 64 or 65 case, the division check confirms the product did not wrap.
        if (a == 0 || result / a == b) {
            return result;
        }
        return limit;
    }
}
