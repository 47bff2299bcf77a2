package ie

import android.os.Parcel
import android.os.Parcelable

/**
 * Stands in for the download library's notification record (Fetch's, under the R8 name its callers
 * use; no registry serves it): one download as its notification shows it. a the state, c percent
 * done (-1 unknown), e the group, h total bytes (-1 unknown), k the title.
 */
class e_2(
    @JvmField var a: x_2,
    @JvmField var c: Int,
    @JvmField var e: Int,
    @JvmField var h: Long,
    @JvmField var k: String,
    @JvmField val namespace: String,
    @JvmField val downloadId: Int,
) : Parcelable {

    /** What a notification's action asks of its download, with the code the action receiver reads. */
    enum class a_2(val code: Int) { PAUSE(0), RESUME(1), CANCEL(2), DELETE(4), RETRY(5) }

    val notificationId: Int get() = downloadId

    /** Done: the file is written. */
    fun a() = a == x_2.COMPLETED

    /** Ended without its file: failed or cancelled. */
    fun b() = a == x_2.FAILED || a == x_2.CANCELLED

    /** Paused: it may be resumed. */
    fun c() = a == x_2.PAUSED

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(a.ordinal)
        dest.writeInt(c)
        dest.writeInt(e)
        dest.writeLong(h)
        dest.writeString(k)
        dest.writeString(namespace)
        dest.writeInt(downloadId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<e_2> {
            override fun createFromParcel(p: Parcel) =
                e_2(x_2.values()[p.readInt()], p.readInt(), p.readInt(), p.readLong(), p.readString() ?: "", p.readString() ?: "", p.readInt())

            override fun newArray(size: Int) = arrayOfNulls<e_2>(size)
        }
    }
}
