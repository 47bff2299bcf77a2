/*
 * Wraps a string-to-string map so it can travel through a Parcel or Java serialization, and
 * renders it as JSON text for toString. Equality and hash code depend only on the map's entries,
 * and EMPTY gives a shared instance with no entries.
 */
package download2

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import org.json.JSONObject

open class DownloadExtras(val data: Map<String, String>) : Parcelable, Serializable {

    /**
     * An empty map returns the literal braces without building a JSONObject, while other maps are
     * copied with toMap before conversion.
     */
    fun toJsonString(): String =
        if (data.isEmpty()) "{}" else JSONObject(data.toMap()).toString()

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as DownloadExtras
        return data == other.data
    }

    override fun hashCode(): Int = data.hashCode()

    override fun toString(): String = toJsonString()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes a HashMap copy of the map, and createFromParcel later casts back to that type
        // when reading.
        dest.writeSerializable(HashMap(data))
    }

    class ExtrasCreator : Parcelable.Creator<DownloadExtras> {
        override fun createFromParcel(source: Parcel): DownloadExtras {
            val map = source.readSerializable() as HashMap<String, String>
            return DownloadExtras(map)
        }

        override fun newArray(size: Int): Array<DownloadExtras?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = ExtrasCreator()

        @JvmField
        val EMPTY = DownloadExtras(emptyMap())
    }
}
