/*
 * Static helpers: a table from character codes to digit values, and a fold of a long into an int
 * hash.
 */
package app.primitives;

import java.util.Arrays;

public final class PrimitiveHashes {

    public static final class HexDecoding {
        // Maps ASCII digits and letters to their values 0-35; every other character maps to -1.
        public static final byte[] DECODE_TABLE;

        static {
            byte[] table = new byte[128];
            Arrays.fill(table, (byte) -1);
            for (int digit = 0; digit < 10; digit++) {
                table[digit + 48] = (byte) digit;
            }
            for (int letter = 0; letter < 26; letter++) {
                byte value = (byte) (letter + 10);
                table[letter + 65] = value;
                table[letter + 97] = value;
            }
            DECODE_TABLE = table;
        }
    }

    /**
     * XORs the high 32 bits into the low 32 and keeps the low word, as Long.hashCode does; for
     * 0x100000002L the result is 1 ^ 2 = 3.
     */
    public static int hashLong(long value) {
        return (int) (value ^ (value >>> 32));
    }
}
