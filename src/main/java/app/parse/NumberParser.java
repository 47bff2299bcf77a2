package app.parse;

import java.util.TimeZone;

/**
 * Static string helpers: a bounds-checked character test and a digit parser over a substring.
 */
public final class NumberParser {

    /** UTC time zone. */
    public static final TimeZone UTC = TimeZone.getTimeZone("UTC");

    /**
     * Checks if the character at the given index equals the expected char.
     */
    public static boolean isCharAt(String s, int index, char expected) {
        // The length check runs first, so an index at or past the end returns false instead of
        // throwing.
        return index < s.length() && s.charAt(index) == expected;
    }

    /**
     * Parse a non-negative integer from {@code value} between {@code start} and {@code end}
     * using {@link Character#digit}.
     */
    public static int parseNegativeInt(int start, int end, String value) throws NumberFormatException {
        // The range must lie inside value with start <= end; if it doesn't, the whole value
        // becomes the exception message. An empty range parses as 0.
        if (start >= 0 && end <= value.length() && start <= end) {
            int i = start;
            int result;
            if (start < end) {
                i = start + 1;
                // Character.digit accepts any Unicode decimal digit, not only ASCII 0-9.
                int digit = Character.digit(value.charAt(start), 10);
                if (digit < 0) {
                    throw new NumberFormatException("Invalid number: " + value.substring(start, end));
                }
                result = -digit;
            } else {
                result = 0;
            }

            // Accumulates as a negative value and flips the sign at the end.
            while (i < end) {
                int charAt = i + 1;
                int digit = Character.digit(value.charAt(i), 10);
                if (digit < 0) {
                    throw new NumberFormatException("Invalid number: " + value.substring(start, end));
                }
                // Example for "12": -1, then -1*10-2 = -12, and the return gives 12.
                result = result * 10 - digit;
                i = charAt;
            }

            return -result;
        } else {
            throw new NumberFormatException(value);
        }
    }

}
