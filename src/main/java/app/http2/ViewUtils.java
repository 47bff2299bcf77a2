/*
 * Collects unrelated static helpers: exact-match span replacement on a SpannableStringBuilder,
 * lenient "%s" formatting, and reading the PCR base from an MPEG transport-stream packet, plus two
 * attribute-id arrays. No state is shared between the methods; each works only on its arguments
 * and the builder or reader passed in.
 */
package app.http2;

import android.text.SpannableStringBuilder;

import com.ixtania.myplay.activity.R;

import androidx.media3.common.util.ParsableByteArray;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class ViewUtils implements UtilityHolder {
    public static final int[] IMPLEMENTATION_ATTRS = {R.attr.implementationMode, R.attr.scaleType};
    public static final int[] STAR_ATTRS = {R.attr.starColor};

    // Removes every identical span with the same range and flags before setting the new one.
    public static void setUniqueSpan(SpannableStringBuilder spannableStringBuilder, Object obj, int i, int i2) {
        // getSpans returns every span of the new span's class overlapping [i, i2], so the loop
        // narrows that set to exact range matches.
        Object[] spans = spannableStringBuilder.getSpans(i, i2, obj.getClass());
        int length = spans.length;
        int i3 = 0;
        while (true) {
            if (i3 >= length) {
                break;
            }
            Object obj2 = spans[i3];
            // Only spans with the same start, end and the same flags value passed to setSpan below
            // are removed; overlapping or differently flagged spans stay.
            if (spannableStringBuilder.getSpanStart(obj2) == i && spannableStringBuilder.getSpanEnd(obj2) == i2 && spannableStringBuilder.getSpanFlags(obj2) == 33) {
                spannableStringBuilder.removeSpan(obj2);
            }
            i3++;
        }
        spannableStringBuilder.setSpan(obj, i, i2, 33);
    }

    // Substitutes each "%s" in order; surplus arguments are appended in square brackets.
    public static String formatLenient(String str, Object... objArr) {
        int i;
        StringBuilder sb;
        int i2;
        // The first pass replaces each argument in place with its string form, so a
        // caller-supplied array is modified. A null becomes "null"; a toString that throws is
        // logged as a warning and replaced by "<Class@hexhash threw ExceptionClass>".
        for (int i3 = 0; i3 < objArr.length; i3++) {
            Object obj = objArr[i3];
            if (obj == null) {
                obj = "null";
            } else {
                try {
                    obj = obj.toString();
                } catch (Exception e) {
                    String str2 = obj.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(obj));
                    Logger.getLogger("com.google.common.base.Strings").log(Level.WARNING, "Exception during lenientFormat for ".concat(String.valueOf(str2)), e);
                    sb = new StringBuilder("<").append(str2).append(" threw ").append(e.getClass().getName());
                    sb.append(">");
                    obj = sb.toString();
                }
            }
            objArr[i3] = obj;
        }
        // The 16 characters per argument only size the initial buffer; StringBuilder grows past it
        // if needed.
        int length2 = str.length() + (objArr.length * 16);
        StringBuilder sb2 = new StringBuilder(length2);
        int i4 = 0;
        // Stops when either the arguments or the placeholders run out. For example, ("a%sb", 1, 2)
        // substitutes 1, copies the tail "b", then appends " [2]", giving "a1b [2]".
        for (i2 = 0; i2 < objArr.length && (i = str.indexOf("%s", i4)) != -1; i2++) {
            sb2.append(str, i4, i);
            sb2.append(objArr[i2]);
            i4 = i + 2;
        }
        // Text after the last filled placeholder, including any unfilled "%s", is copied verbatim.
        sb2.append(str, i4, str.length());
        if (i2 < objArr.length) {
            sb2.append(" [");
            sb2.append(objArr[i2]);
            for (int i6 = i2 + 1; i6 < objArr.length; i6++) {
                sb2.append(", ");
                sb2.append(objArr[i6]);
            }
            sb2.append(']');
        }
        return sb2.toString();
    }

    // Reads the PCR base from the packet at the given position if it belongs to the given PID.
    public static long readPcrBase(int i, int i2, ParsableByteArray byteReader) {
        byteReader.setPosition(i);
        // -9223372036854775807 is the "no PCR" result; it is returned if fewer than 5 bytes remain
        // after position i.
        if (byteReader.limit() - byteReader.getPosition() < 5) {
            return -9223372036854775807L;
        }
        // In the 4-byte header, bit 0x800000 is the transport error indicator, bits 0x1FFF00 hold
        // the 13-bit PID, and bit 0x20 flags an adaptation field.
        int readInt = byteReader.readInt();
        if ((8388608 & readInt) != 0) {
            return -9223372036854775807L;
        }
        if (((readInt & 2096896) >> 8) != i2) {
            return -9223372036854775807L;
        }
        boolean z = (readInt & 32) != 0;
        // Requires an adaptation field with length at least 7, at least 7 more readable bytes, and
        // the PCR flag 0x10. Short-circuiting means each byte is read only if the earlier checks
        // passed.
        if (!z || byteReader.readUnsignedByte() < 7 || byteReader.limit() - byteReader.getPosition() < 7 || (byteReader.readUnsignedByte() & 16) != 16) {
            return -9223372036854775807L;
        }
        byte[] bArr = new byte[6];
        byteReader.readBytes(bArr, 0, 6);
        // Builds the 33-bit base from bytes 0 to 3 and the top bit of byte 4. For example, bytes
        // 00 00 00 01 80 give (1 << 1) | 1 = 3; byte 5 and the low bits of byte 4 are ignored.
        return ((((long) bArr[4]) & 255) >> 7) | (((((long) bArr[0]) & 255) << 25) | ((((long) bArr[1]) & 255) << 17) | ((((long) bArr[2]) & 255) << 9) | ((255 & ((long) bArr[3])) << 1));
    }
}
