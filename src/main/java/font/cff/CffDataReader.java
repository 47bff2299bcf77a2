/*
 * A position cursor over a backing array that works in one of two modes. Built from a byte buffer,
 * it reads big-endian CFF card8, card16 and offSize values and advances the position. Built with
 * no arguments, it holds a 256-slot Object array that push fills in order. Because the data field
 * is typed Object and cast on each call, each method only works in its own mode.
 */
package font.cff;

import java.io.EOFException;
import java.io.IOException;

public final class CffDataReader {

    public final Object data;
    public int position;

    public CffDataReader() {
        this.position = 0;
        this.data = new Object[256];
    }

    public CffDataReader(byte[] buffer) {
        this.position = 0;
        this.data = buffer;
    }

    /**
     * Copies length bytes starting at position, then moves past them. A negative length throws
     * IOException, and too few remaining bytes throw EOFException; in both cases position does not
     * change.
     */
    public final byte[] readBytes(int length) throws IOException {
        if (length < 0) {
            throw new IOException("length is negative");
        }
        byte[] bytes = (byte[]) data;
        if (bytes.length - position < length) {
            throw new EOFException();
        }
        byte[] buffer = new byte[length];
        System.arraycopy(bytes, position, buffer, 0, length);
        position += length;
        return buffer;
    }

    /**
     * Masking turns a signed byte into the range 0 to 255: 0xF0 reads as -16, and -16 & 0xFF gives
     * 240. Past the end, the caught exception yields -1 and position does not advance.
     */
    public final int readUnsignedByte() {
        int value;
        try {
            byte[] bytes = (byte[]) data;
            value = bytes[position];
            value = value & 0xFF;
            position++;
        } catch (RuntimeException ignored) {
            value = -1;
        }
        return value;
    }

    /**
     * The offSize byte must be 1 to 4. The error message reports position - 1 because that byte
     * has already been consumed.
     */
    public final int readOffSize() throws IOException {
        int offSize = readCard8();
        if (offSize >= 1 && offSize <= 4) {
            return offSize;
        } else {
            throw new IOException(
                    "Illegal (< 1 or > 4) offSize value " + offSize + " in CFF font at position " + (position - 1));
        }
    }

    public final int readCard8() throws EOFException {
        int value = readUnsignedByte();
        if (value < 0) {
            throw new EOFException();
        }
        return value;
    }

    public final int readCard16() throws EOFException {
        int b1 = readUnsignedByte();
        int b2 = readUnsignedByte();
        // The OR is negative only when at least one read returned -1. For example, the bytes 0x01
        // and 0x2C give (1 << 8) | 44 = 300.
        if ((b1 | b2) < 0) {
            throw new EOFException();
        }
        return (b1 << 8) | b2;
    }

    /**
     * Stores the item in the next slot and advances. Once all 256 slots are full, further items
     * are ignored.
     */
    public final void push(Object item) {
        if (position < ((Object[]) data).length) {
            ((Object[]) data)[position++] = item;
        }
    }
}
