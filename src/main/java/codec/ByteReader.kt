/*
 * Reads values from a byte array through one shared position cursor, which each read moves forward
 * by the bytes it consumed. Integers come in native, big-endian and little-endian order, while
 * floats come in native order only. Callers must therefore know the layout and call reads in the
 * exact order the data was written. A read past the end throws from copyOfRange or array indexing
 * before position moves.
 */
package codec

import java.nio.ByteBuffer
import java.nio.ByteOrder

open class ByteReader(bytes: ByteArray) {

    /**
     * This field is public and writable, so callers and subclasses may move it directly; skip is
     * the only method here that changes it without reading.
     */
    var position: Int = 0

    val data: ByteArray = bytes

    fun readByte(): Int {
        // Byte.toInt sign-extends, so the byte 0xFF returns -1; mask the result with 0xFF to get
        // 0..255.
        val value = this.data[this.position].toInt()
        this.position += 1
        return value
    }

    fun readBytes(count: Int): ByteArray {
        // A count of zero or less throws IllegalArgumentException.
        require(count > 0) { "Cannot read 0 length segment of the byte buffer!" }
        val segment = this.data.copyOfRange(this.position, this.position + count)
        this.position += count
        return segment
    }

    fun readString(length: Int): String {
        // Kotlin's String(ByteArray) decodes the bytes as UTF-8.
        val text = String(this.data.copyOfRange(this.position, this.position + length))
        this.position += length
        return text
    }

    fun readNativeInt(): Int {
        val segment = this.data.copyOfRange(this.position, this.position + 4)
        // Byte order follows the host, so the same bytes can decode differently on big-endian and
        // little-endian machines.
        val value = ByteBuffer.wrap(segment).order(ByteOrder.nativeOrder()).getInt()
        this.position += 4
        return value
    }

    fun readBigEndianInt(): Int {
        val segment = this.data.copyOfRange(this.position, this.position + 4)
        // Example: bytes 00 00 01 02 give 258.
        val value = segment.get(0).toLong().and(0xFF).shl(24).plus(
            segment.get(1).toLong().and(0xFF).shl(16).plus(
                segment.get(2).toLong().and(0xFF).shl(8).plus(
                    segment.get(3).toLong().and(0xFF).shl(0)
                )
            )
        ).toInt()
        this.position += 4
        return value
    }

    fun readLittleEndianInt(): Int {
        val segment = this.data.copyOfRange(this.position, this.position + 4)
        // Example: bytes 02 01 00 00 give 258, while FF FF FF FF build 4294967295 as a Long, which
        // toInt wraps to -1.
        val value = segment.get(0).toLong().and(0xFF).shl(0).plus(
            segment.get(1).toLong().and(0xFF).shl(8).plus(
                segment.get(2).toLong().and(0xFF).shl(16)
            )
        ).plus(segment.get(3).toLong().and(0xFF).shl(24)).toInt()
        this.position += 4
        return value
    }

    fun readShort(): Int {
        val segment = this.data.copyOfRange(this.position, this.position + 2)
        // Little-endian and unsigned: the bytes FF FF give 65535, not -1.
        val value = segment.get(0).toLong().and(0xFF).shl(0).plus(segment.get(1).toLong().and(0xFF).shl(8)).toInt()
        this.position += 2
        return value
    }

    fun readFloat(): Float {
        val segment = this.data.copyOfRange(this.position, this.position + 4)
        val value = ByteBuffer.wrap(segment).order(ByteOrder.nativeOrder()).getFloat()
        this.position += 4
        return value
    }

    fun skip(bytes: Int) {
        // There is no bounds check; a later read fails if the cursor has passed the end.
        this.position += bytes
    }

}
