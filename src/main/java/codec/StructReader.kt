/*
 * Decodes drawing structures on top of ByteReader's cursor: points, rectangles, rounded
 * rectangles, sampling options, matrices, four-character codes and variable-length integers. Each
 * method reads its fields in a fixed order. It relies on Kotlin evaluating named arguments left to
 * right, so one struct's bytes are fully consumed before the next read starts.
 */
package codec

import com.microsoft.clarity.models.display.common.IRect
import com.microsoft.clarity.models.display.common.Point
import com.microsoft.clarity.models.display.common.RRect
import com.microsoft.clarity.models.display.common.Rect
import com.microsoft.clarity.models.display.images.CubicSampling
import com.microsoft.clarity.models.display.images.NonCubicSampling
import com.microsoft.clarity.models.display.images.Sampling
import java.util.ArrayList
import java.util.Collections
import kotlin.math.round
import kotlin.math.sqrt

class StructReader(bytes: ByteArray) : ByteReader(bytes) {

    fun readPoint(): Point {
        return Point(x = this.readFloat(), y = this.readFloat())
    }

    fun readSampling(): Sampling {
        // A leading tag of 0 selects two ints and any other tag selects two floats, so both
        // layouts take twelve bytes.
        return when (this.readNativeInt()) {
            0 -> NonCubicSampling(filter = this.readNativeInt(), mode = this.readNativeInt())
            else -> CubicSampling(B = this.readFloat(), C = this.readFloat())
        }
    }

    fun readRRect(): RRect {
        val left = this.readFloat()
        val top = this.readFloat()
        val right = this.readFloat()
        val bottom = this.readFloat()
        val cornerRadii = mutableListOf<List<Float>>()
        // Four corners of two floats each follow the four edges, 48 bytes in all.
        for (i in 0 until 4) {
            val corner = mutableListOf<Float>()
            for (j in 0 until 2) {
                corner.add(this.readFloat())
            }
            cornerRadii.add(corner)
        }
        return RRect(
            left = left,
            top = top,
            right = right,
            bottom = bottom,
            radii = cornerRadii
        )
    }

    fun readRect(): Rect {
        return Rect(left = this.readFloat(), top = this.readFloat(), right = this.readFloat(), bottom = this.readFloat())
    }

    fun readIRect(): IRect {
        return IRect(left = this.readNativeInt(), top = this.readNativeInt(), right = this.readNativeInt(), bottom = this.readNativeInt())
    }

    fun readMatrix4x4(): ArrayList<Float> {
        val numbers = ArrayList<Float>()
        for (i in 0 until 4 * 4) {
            numbers.add(this.readFloat())
        }
        // The 4x4 result is switched to the other row/column order, while the 3x3 read below
        // returns its nine floats as stored.
        this.transpose(numbers)
        return numbers
    }

    fun readMatrix3x3(): ArrayList<Float> {
        val numbers = ArrayList<Float>()
        for (i in 0 until 3 * 3) {
            numbers.add(this.readFloat())
        }
        return numbers
    }

    fun readFourCC(): String {
        // Byte order is reversed, so bytes a b c d yield "dcba". Bytes at or above 0x80
        // sign-extend into high chars.
        val fourCC = this.data.copyOfRange(this.position, this.position + 4).map { it.toInt().toChar() }.reversed().joinToString(separator = "")
        this.position += 4
        return fourCC
    }

    fun readVarInt(): Int {
        val accessor = this.readByte() and 0xFF
        // Example: FE 10 00 returns 16, and FF reads a following four-byte little-endian int.
        // Values 0 to 253 are stored in the byte itself.
        return when (accessor) {
            255 -> this.readLittleEndianInt()
            254 -> this.readShort()
            else -> accessor
        }
    }

    private fun transpose(matrix: MutableList<Float>) {
        // Assumes a square list; 16 elements give 4 rows.
        val rows = round(sqrt(matrix.size.toDouble())).toInt()
        for (i in 0 until rows) {
            for (j in 0 until i) {
                // Only pairs with j below i swap, so each off-diagonal pair swaps exactly once; i
                // = 1, j = 0 exchanges indices 1 and 4.
                Collections.swap(matrix, j * rows + i, i * rows + j)
            }
        }
    }
}
