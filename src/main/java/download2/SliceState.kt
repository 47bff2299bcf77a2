/*
 * Records one block of a download: the download and block it belongs to, its start and end byte,
 * and how many bytes were downloaded. It can pass through a Parcel, where fields are written and
 * read in one fixed order, or through Java serialization. Every numeric field starts at -1 until
 * it is set.
 */
package download2

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

class SliceState : Parcelable, Serializable {

    /**
     * -1 marks a field that has not been set yet, and real values arrive through the setters or
     * direct field writes.
     */
    @JvmField
    var downloadId: Int = -1
    @JvmField
    var blockPosition: Int = -1
    @JvmField
    var startByte: Long = -1
    @JvmField
    var endByte: Long = -1
    @JvmField
    var downloadedBytes: Long = -1

    fun setBlockPosition(blockPosition: Int) {
        this.blockPosition = blockPosition
    }

    fun setDownloadId(downloadId: Int) {
        this.downloadId = downloadId
    }

    fun setDownloadedBytes(downloadedBytes: Long) {
        this.downloadedBytes = downloadedBytes
    }

    fun setEndByte(endByte: Long) {
        this.endByte = endByte
    }

    fun setStartByte(startByte: Long) {
        this.startByte = startByte
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SliceState

        if (downloadId != other.downloadId) return false
        if (blockPosition != other.blockPosition) return false
        if (startByte != other.startByte) return false
        if (endByte != other.endByte) return false
        if (downloadedBytes != other.downloadedBytes) return false

        return true
    }

    /**
     * Folds all five fields in with the 31 multiplier, using the same fields as equals, so equal
     * states always hash alike; each Long field goes in through its own hashCode.
     */
    override fun hashCode(): Int {
        var result = downloadId
        result = 31 * result + blockPosition
        result = 31 * result + startByte.hashCode()
        result = 31 * result + endByte.hashCode()
        result = 31 * result + downloadedBytes.hashCode()
        return result
    }

    override fun toString(): String {
        return "DownloadBlock(downloadId=$downloadId, blockPosition=$blockPosition, startByte=$startByte, endByte=$endByte, downloadedBytes=$downloadedBytes)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // The write order of two ints then three longs must match the read order in
            // createFromParcel exactly, or values land in the wrong fields.
            writeInt(downloadId)
            writeInt(blockPosition)
            writeLong(startByte)
            writeLong(endByte)
            writeLong(downloadedBytes)
        }
    }

    companion object {

        @JvmField
        val CREATOR = DownloadBlockInfoCreator()

        class DownloadBlockInfoCreator : Parcelable.Creator<SliceState> {
            override fun createFromParcel(parcel: Parcel): SliceState {
                return SliceState().apply {
                    // Reads follow writeToParcel's order, and every read replaces the -1 default.
                    downloadId = parcel.readInt()
                    blockPosition = parcel.readInt()
                    startByte = parcel.readLong()
                    endByte = parcel.readLong()
                    downloadedBytes = parcel.readLong()
                }
            }

            override fun newArray(size: Int): Array<SliceState?> {
                return arrayOfNulls(size)
            }
        }
    }

}
