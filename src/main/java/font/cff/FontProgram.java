/*
 * Abstract base holding a parsed font's name, its insertion-ordered top dictionary, its charset
 * and the charstring bytes for each glyph.
 */
package font.cff;

import java.util.Arrays;
import java.util.LinkedHashMap;

public abstract class FontProgram {

    public String name;
    public final LinkedHashMap<String, Object> topDict = new LinkedHashMap<>();
    public FontEncodingMap charset;
    public byte[][] charStrings;

    /**
     * Null values are skipped, so absent entries never reach topDict. Note that the value comes
     * before the key in the parameter order.
     */
    public final void putTopDictEntry(Object value, String key) {
        if (value != null) {
            topDict.put(key, value);
        }
    }

    @Override
	public final String toString() {
		// deepToString prints the contents of each inner byte array rather than its identity.
		return getClass().getSimpleName() + "[name=" + name + ", topDict=" + topDict + ", charset=" + charset
				+ ", charStrings=" + Arrays.deepToString(charStrings) + "]";
	}
}
