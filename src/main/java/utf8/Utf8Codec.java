package utf8;

/**
 * The engine.io packet codec's UTF-8 helpers: text is carried as a "byte string", one char per
 * UTF-8 byte. toCodePoints splits text into its code points, checkScalarValue tells whether a
 * code point may be encoded (lone surrogates may not; in strict mode they throw), and decode turns
 * a byte string back into text.
 */
public final class Utf8Codec {
    private Utf8Codec() {
    }

    public static final class Utf8Options {
        public boolean strict = true;
    }

    /** The code points of the text; a surrogate pair is one code point, a lone surrogate stays itself. */
    public static int[] toCodePoints(String text) {
        return text.codePoints().toArray();
    }

    public static boolean checkScalarValue(int codePoint, boolean strict) throws Utf8Exception {
        if (codePoint >= 0xD800 && codePoint <= 0xDFFF) {
            if (strict) {
                throw new Utf8Exception("Lone surrogate U+" + Integer.toHexString(codePoint).toUpperCase() + " is not a scalar value");
            }
            return false;
        }
        return true;
    }

    /** The text a byte string encodes; a lone surrogate becomes U+FFFD unless the options are strict. */
    public static String decode(String byteString, Utf8Options options) throws Utf8Exception {
        StringBuilder text = new StringBuilder();
        int index = 0;
        int length = byteString.length();
        while (index < length) {
            int first = byteString.charAt(index++) & 0xFF;
            int codePoint;
            int continuation;
            if ((first & 0x80) == 0) {
                text.appendCodePoint(first);
                continue;
            } else if ((first & 0xE0) == 0xC0) {
                codePoint = first & 0x1F;
                continuation = 1;
            } else if ((first & 0xF0) == 0xE0) {
                codePoint = first & 0x0F;
                continuation = 2;
            } else if ((first & 0xF8) == 0xF0) {
                codePoint = first & 0x07;
                continuation = 3;
            } else {
                throw new Utf8Exception("Invalid UTF-8 lead byte");
            }
            for (int i = 0; i < continuation; i++) {
                if (index >= length) {
                    throw new Utf8Exception("Truncated UTF-8 sequence");
                }
                int next = byteString.charAt(index++) & 0xFF;
                if ((next & 0xC0) != 0x80) {
                    throw new Utf8Exception("Invalid UTF-8 continuation byte");
                }
                codePoint = (codePoint << 6) | (next & 0x3F);
            }
            int smallest = continuation == 1 ? 0x80 : continuation == 2 ? 0x800 : 0x10000;
            if (codePoint < smallest || codePoint > 0x10FFFF) {
                throw new Utf8Exception("Invalid UTF-8 sequence");
            }
            if (!checkScalarValue(codePoint, options.strict)) {
                codePoint = 0xFFFD;
            }
            text.appendCodePoint(codePoint);
        }
        return text.toString();
    }
}
