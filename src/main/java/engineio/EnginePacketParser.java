/*
 * Packet codec for the engine.io packet types: it maps seven type names to ids 0–6 and decodes
 * packets back into Packet objects. Encoding writes either a byte array whose first byte is the id
 * or a string that starts with the id digit. Encoded results are pushed to an EncodeCallback
 * instead of being returned, so callers can plug in StringPacketWriter or BinaryPayloadEncoder.
 * decodePacket reports bad input by returning the shared ERROR_PACKET instead of throwing.
 */
package engineio;

import com.ixtania.music.ui.base.BaseActivityHelpers;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import utf8.Utf8Codec;
import utf8.Utf8Exception;

public final class EnginePacketParser {
    public static final Packet<String> ERROR_PACKET;
    /**
     * The number of digits in Integer.MAX_VALUE, i.e. 10.
     */
    public static final int maxLengthDigits;
    public static final HashMap packetIdByName;
    /**
     * Reverse of packetIdByName, filled by the loop below; decodePacket only accepts ids below its
     * size, 7.
     */
    public static final HashMap packetNameById;
    public static final Utf8Codec.Utf8Options utf8Options;

    static {
        HashMap<String, Integer> hashMap = new HashMap<String, Integer>() {
            {
                this.put("open", 0);
                this.put("close", 1);
                this.put("ping", 2);
                this.put("pong", 3);
                this.put("message", 4);
                this.put("upgrade", 5);
                this.put("noop", 6);
            }
        };
        packetIdByName = hashMap;
        HashMap ids = new HashMap();
        packetNameById = ids;
        maxLengthDigits = String.valueOf(Integer.MAX_VALUE).length();
        for (Map.Entry entry : hashMap.entrySet()) {
            ids.put(entry.getValue(), entry.getKey());
        }
        ERROR_PACKET = new Packet<>("error", "parser error");
        Utf8Codec.Utf8Options options = new Utf8Codec.Utf8Options();
        utf8Options = options;
        // Both encodePacket and decodePacket use this lenient setting.
        options.strict = false;
    }

    public static void encodePacket(Packet packet, boolean utf8, EncodeCallback callback) throws Utf8Exception {
        Object obj = packet.data;
        // Byte data gets the id byte in front, e.g. a message with bytes {10, 20} becomes {4, 10,
        // 20}. A type missing from the map throws NullPointerException when the id is unboxed.
        if (obj instanceof byte[]) {
            byte[] bArr = (byte[]) obj;
            byte[] bArr2 = new byte[(bArr.length + 1)];
            bArr2[0] = ((Integer) packetIdByName.get(packet.type)).byteValue();
            System.arraycopy(bArr, 0, bArr2, 1, bArr.length);
            callback.onEncoded(bArr2);
            return;
        }
        // String form starts with the id as decimal text, e.g. "4" for message; with null data
        // only the id is sent.
        String str = String.valueOf(packetIdByName.get(packet.type));
        Object obj2 = packet.data;
        if (obj2 != null) {
            StringBuilder builder = BaseActivityHelpers.newBuilder(str);
            String text = String.valueOf(obj2);
            if (utf8) {
                // UTF-8 encode each code point, one char per encoded byte
                boolean strict = utf8Options.strict;
                int[] codePoints = Utf8Codec.toCodePoints(text);
                int length = codePoints.length;
                StringBuilder encoded = new StringBuilder();
                int index = -1;
                while (++index < length) {
                    int codePoint = codePoints[index];
                    StringBuilder symbol = new StringBuilder();
                    String bytes;
                    // A code point below 0x80 is one byte, the char itself.
                    if ((codePoint & ~0x7f) == 0) {
                        bytes = symbol.append(Character.toChars(codePoint)).toString();
                    } else {
                        // Below 0x800 takes two bytes, e.g. U+00E9 gives 0xC3 then 0xA9.
                        if ((codePoint & ~0x7ff) == 0) {
                            symbol.append(Character.toChars(codePoint >> 6 & 0x1f | 0xc0));
                        } else if ((~0xffff & codePoint) == 0) {
                            // Code points that checkScalarValue rejects are replaced with U+FFFD
                            // before encoding.
                            if (!Utf8Codec.checkScalarValue(codePoint, strict)) {
                                codePoint = 65533;
                            }
                            symbol.append(Character.toChars(codePoint >> 12 & 0xf | 0xe0));
                            symbol.append(Character.toChars(codePoint >> 6 & 0x3f | 0x80));
                        } else if ((~0x1fffff & codePoint) == 0) {
                            symbol.append(Character.toChars(codePoint >> 18 & 7 | 0xf0));
                            symbol.append(Character.toChars(codePoint >> 12 & 0x3f | 0x80));
                            symbol.append(Character.toChars(codePoint >> 6 & 0x3f | 0x80));
                        }
                        // Every multi-byte branch ends with the low six bits as the last
                        // continuation byte.
                        bytes = symbol.append(Character.toChars(codePoint & 0x3f | 0x80)).toString();
                    }
                    encoded.append(bytes);
                }
                text = encoded.toString();
            }
            str = builder.append(text).toString();
        }
        callback.onEncoded(str);
    }

    public static Packet<String> decodePacket(String str, boolean utf8) {
        if (str == null) {
            return ERROR_PACKET;
        }
        int i = -1;
        try {
            // An empty string leaves i at -1, and a non-digit gives -1 or 10 and above, so both
            // end in ERROR_PACKET.
            i = Character.getNumericValue(str.charAt(0));
        } catch (IndexOutOfBoundsException ignored) {
        }
        if (utf8) {
            try {
                // The type digit was read before decoding, and the data is cut from the decoded
                // text.
                str = Utf8Codec.decode(str, utf8Options);
            } catch (Utf8Exception ignored) {
                return ERROR_PACKET;
            }
        }
        // E.g. "4hello" gives a message packet with data "hello", and "2" gives a ping with null
        // data.
        if (i >= 0 && i < packetNameById.size()) {
            return str.length() > 1 ? new Packet((String) packetNameById.get(Integer.valueOf(i)), str.substring(1)) : new Packet((String) packetNameById.get(Integer.valueOf(i)), (String) null);
        }
        return ERROR_PACKET;
    }

    public static Packet<byte[]> decodeBinaryPacket(byte[] bArr) {
        // The first byte is the type id, and an unknown id gives a null type. An empty array
        // throws ArrayIndexOutOfBoundsException.
        Integer valueOf = Integer.valueOf(bArr[0]);
        byte[] bArr2 = new byte[(bArr.length - 1)];
        System.arraycopy(bArr, 1, bArr2, 0, bArr.length - 1);
        return new Packet<>((String) packetNameById.get(valueOf), bArr2);
    }

    public interface EncodeCallback<T> {
        void onEncoded(Serializable data);
    }

}
