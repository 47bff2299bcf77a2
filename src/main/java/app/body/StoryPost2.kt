/*
 * Holds a list of StoryItems2 with two counters and carries them through Android Parcels.
 * writeToParcel puts the item count first, then each item's own fields with no null marker, then
 * readCount and count. The creator mirrors this: it reads the size, rebuilds each item with
 * StoryItems2.CREATOR, and reads the two counters last.
 */
package app.body

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as FieldAlias

class StoryPost2(
    @field:FieldAlias("readCount")
    var readCount: Int,
    @field:FieldAlias("count")
    var count: Int,
    @field:FieldAlias("items")
    var storyItems: List<StoryItems2>
) : Parcelable {
    class StoryPostCreator : Parcelable
    .Creator<StoryPost2> {
        override fun createFromParcel(parcel: Parcel): StoryPost2 {
            // The items are written before the two counters.
            val size = parcel.readInt()
            // Items are read back to back with no per-item flag, so each one must consume exactly
            // what StoryItems2.writeToParcel wrote, or every later field is misread.
            val storyItems = java.util.ArrayList<StoryItems2>(size).also { repeat(size) { _ ->
                it.add(
                    StoryItems2.CREATOR.createFromParcel(parcel)
                )
            } }
            val readCount = parcel.readInt()
            val count = parcel.readInt()
            return StoryPost2(readCount, count, storyItems)
        }
        override fun newArray(size: Int) = arrayOfNulls<StoryPost2>(size)
    }

    override fun hashCode(): Int {
        // An empty list hashes to 1, so readCount 2 and count 3 give 31·(31·1 + 2) + 3 = 1026.
        return 31 * (31 * storyItems.hashCode() + readCount) + count
    }

    constructor() : this(0, 0, listOf())

    override fun describeContents() = 0
    override fun equals(other: Any?): Boolean {
        return if (this === other) true else if (other !is StoryPost2) false else if (storyItems != other.storyItems) false else if (readCount != other.readCount) false else count == other.count
    }

    override fun toString() = "StoryPost(items=$storyItems, readCount=$readCount, count=$count)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(storyItems.size)
        storyItems.forEach { item -> item.writeToParcel(dest, flags) }
        dest.writeInt(readCount)
        dest.writeInt(count)
    }

    companion object { @JvmField val CREATOR = StoryPostCreator() }
}
