/*
 * Encode callback that frames each encoded packet for a binary payload and forwards the framed
 * bytes to the wrapped collector. A frame is a marker byte (0 for string data, 1 for byte data),
 * then one byte per decimal digit of the data length, a 0xFF byte, and finally the data.
 */
package engineio;

import com.ixtania.music.ui.main.view.fragment.CoreUtils;

import engineio.EnginePacketParser.EncodeCallback;

import java.io.Serializable;

public final class BinaryPayloadEncoder implements EncodeCallback {
    public final EncodeCallback delegate;

    public BinaryPayloadEncoder(BinaryPacketCollector binaryPacketCollector) {
        this.delegate = binaryPacketCollector;
    }

    @Override
    public final void onEncoded(Serializable serializable) {
        if (serializable instanceof String) {
            String str = (String) serializable;
            String valueOf = String.valueOf(str.length());
            // Header: type marker, length digits, then a 0xFF terminator
            byte[] header = new byte[(valueOf.length() + 2)];
            header[0] = 0;
            for (int i = 0; i < valueOf.length(); i++) {
                // Each digit is stored as its numeric value, not as an ASCII code, e.g. a 12-char
                // string gives the header 0, 1, 2, -1.
                header[i + 1] = (byte) Character.getNumericValue(valueOf.charAt(i));
            }
            header[header.length - 1] = -1;
            byte[][] parts = new byte[2][];
            parts[0] = header;
            byte[] bArr = new byte[str.length()];
            for (int i2 = 0; i2 < str.length(); i2++) {
                // Each char becomes one byte holding the low 8 bits of its code point, so the byte
                // count matches the length written in the header.
                bArr[i2] = (byte) str.codePointAt(i2);
            }
            parts[1] = bArr;
            this.delegate.onEncoded(CoreUtils.concatBytes(parts));
            return;
        }
        byte[] bArr2 = (byte[]) serializable;
        String valueOf2 = String.valueOf(bArr2.length);
        byte[] binaryHeader = new byte[(valueOf2.length() + 2)];
        // Byte data uses marker 1, e.g. a 300-byte array gives the header 1, 3, 0, 0, -1.
        binaryHeader[0] = 1;
        for (int i3 = 0; i3 < valueOf2.length(); i3++) {
            binaryHeader[i3 + 1] = (byte) Character.getNumericValue(valueOf2.charAt(i3));
        }
        binaryHeader[binaryHeader.length - 1] = -1;
        byte[][] binaryParts = new byte[2][];
        binaryParts[0] = binaryHeader;
        binaryParts[1] = bArr2;
        this.delegate.onEncoded(CoreUtils.concatBytes(binaryParts));
    }
}
