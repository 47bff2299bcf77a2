/*
 * Decodes one vertices record from a StructReader into a Vertices model. The header is an ignored
 * int, a flags int, and the vertex and index counts. The flags decide which per-vertex arrays
 * follow. The body is read in a fixed order: positions, texture coordinates, colors, bone ids,
 * bone weights and indices, then padding up to a four-byte boundary. Optional arrays stay null
 * when their flag is clear.
 */
package codec

import com.microsoft.clarity.models.display.common.Point
import com.microsoft.clarity.models.display.common.Vertices
import l.DataSource
import java.util.ArrayList

class VerticesReader(val src: DataSource) : BaseReader(1) {

    override fun parse(buffer: StructReader): Vertices {
        // This value is read only to move the cursor past it.
        buffer.readLittleEndianInt()
        val flags = buffer.readLittleEndianInt()
        val vertexCount = buffer.readNativeInt()
        val indexCount = buffer.readNativeInt()


        val hasColors = (flags and 0x200) != 0
        val hasTextureCoordinates = (flags and 0x100) != 0
        // The low eight bits hold the mode, and the higher bits are the feature flags tested here.
        val mode = flags and 0xff
        val hasBones = (flags and 0x400) != 0
        // Unlike the other flags, this one is true when its bit is clear.
        val nullUV = (flags and 0x800) == 0

        val positions = ArrayList<Point>()
        val indices = ArrayList<UInt>()

        // Parse vertices
        for (i in 0 until vertexCount) {
            positions.add(buffer.readPoint())
        }
        val textureCoordinates: ArrayList<Point>? = if (hasTextureCoordinates) {
            (ArrayList<Point>()).apply {
                for (i in 0 until vertexCount) {
                    add(buffer.readPoint())
                }
            }
        } else null

        val vertexColors: ArrayList<UInt>? = if (hasColors) {
            (ArrayList<UInt>()).apply {
                for (i in 0 until vertexCount) {
                    // Colors are kept as unsigned 32-bit values, so 0xFFFFFFFF later becomes
                    // 4294967295 rather than -1.
                    val color = buffer.readLittleEndianInt().toUInt()
                    add(color)
                }
            }
        } else null

        val vertexBoneIds: ArrayList<ArrayList<UInt>>?
        val boneWeights: ArrayList<ArrayList<Float>>?
        if (hasBones) {
            vertexBoneIds = ArrayList()
            boneWeights = ArrayList()
            for (i in 0 until vertexCount) {
                // Each vertex gets four bone ids, and all the ids are read before any of the
                // weights.
                vertexBoneIds.add(
                    arrayListOf(
                        buffer.readLittleEndianInt().toUInt(),
                        buffer.readLittleEndianInt().toUInt(),
                        buffer.readLittleEndianInt().toUInt(),
                        buffer.readLittleEndianInt().toUInt()
                    )
                )
            }
            for (i in 0 until vertexCount) {
                boneWeights.add(arrayListOf(buffer.readFloat(), buffer.readFloat(), buffer.readFloat(), buffer.readFloat()))
            }
        } else {
            vertexBoneIds = null
            boneWeights = null
        }

        // Parse indices
        for (i in 0 until indexCount) {
            // Indices are unsigned 16-bit little-endian values.
            indices.add(buffer.readShort().toUInt())
        }

        val vertexCountInBytes = vertexCount * 8
        val additionalBytes = if (hasColors) vertexCount * 4 else 0
        val textureCoordinatesBytes = if (hasTextureCoordinates) vertexCount * 8 else 0
        val boneWeightsBytes = if (hasBones) vertexCount * 4 * 4 else 0
        val boneIndithemBytes = if (hasBones) vertexCount * 4 * 4 else 0
        val indicesBytesCount = indexCount * 2

        // Adding 3 and then clearing the low two bits rounds the body size up to a multiple of
        // four. Example: 3 vertices and 3 indices with no optional arrays give 24 + 6 = 30 bytes,
        // which rounds to 32, so 2 padding bytes are skipped.
        val offsetToAlignment = ((vertexCountInBytes + additionalBytes + textureCoordinatesBytes + boneWeightsBytes + boneIndithemBytes + indicesBytesCount + 3) ushr 2 shl 2)
        buffer.skip(offsetToAlignment - vertexCountInBytes - additionalBytes - textureCoordinatesBytes - boneWeightsBytes - boneIndithemBytes - indicesBytesCount)

        val vertices = Vertices(
            mode.toUInt().toLong(),
            nullUV,
            positions,
            textureCoordinates,
            vertexColors?.map { it.toLong() },
            vertexBoneIds?.map { it.map { id -> id.toLong() } },
            boneWeights,
            indices.map { it.toLong() }
        )
        return vertices
    }

}
