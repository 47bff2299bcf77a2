/*
 * A story post with a list of StoryItems plus a read count, a count and a timestamp, each filled
 * from JSON by its field name. writeToParcel and Creator.createFromParcel must mirror each other
 * exactly: the size, then each item, then two ints, then one long.
 */
package com.ixtania.music.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StoryPost(
    @SerializedName("items")
    var items: List<StoryItems> = emptyList(),
    @SerializedName("readCount")
    var readCount: Int = 0,
    @SerializedName("count")
    var count: Int = 0,
    @SerializedName("timestamp")
    var timestamp: Long = 0

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Item count followed by each item's own parcel data
        parcel.writeInt(items.size)
        for (item in items) {
            item.writeToParcel(parcel, flags)
        }
        parcel.writeInt(readCount)
        parcel.writeInt(count)
        parcel.writeLong(timestamp)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<StoryPost> {
        override fun createFromParcel(parcel: Parcel): StoryPost {
            val size = parcel.readInt()
            val list = ArrayList<StoryItems>(size)
            var i = 0
            while (i != size) {
                // Each item is read through StoryItems.CREATOR, so it takes exactly the string and
                // int that item.writeToParcel wrote.
                list.add(StoryItems.CREATOR.createFromParcel(parcel))
                i++
            }
            // Kotlin evaluates arguments left to right, so readCount, count and timestamp are read
            // in the order they were written.
            return StoryPost(list, parcel.readInt(), parcel.readInt(), parcel.readLong())
        }
        override fun newArray(size: Int): Array<StoryPost?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoryPost> = Creator()
    }
}
