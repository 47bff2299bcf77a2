/*
 * Exposes one second as a whole number of milliseconds, obtained by rounding 1000.0 when the class
 * loads.
 */
package app.util4;

public final class TimeConstants {


    public static final long MILLIS_PER_SECOND;

    static {
        double d = 1000.0F;
        if (Double.isNaN(d)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        MILLIS_PER_SECOND = Math.round(d);
    }

    public static final long ROUNDED_SECOND_MILLIS;

    static {
        // Static blocks run in source order, so MILLIS_PER_SECOND is already set when it is copied
        // here.
        ROUNDED_SECOND_MILLIS = MILLIS_PER_SECOND;
    }
}
