/*
 * Pairs a string id with a watch flag, mapped from JSON through Gson aliases and sent through
 * Android Parcels as the id string followed by an int of 1 or 0; the creator reads them back in
 * that order.
 */
package app.body

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as FieldAlias

class StoryItems2(
    @field:FieldAlias("id")
    var id: String,
    @field:FieldAlias("watch")
    var watch: Boolean
) : Parcelable {
    class StoryItemsCreator: Parcelable.Creator<StoryItems2> {
        override fun createFromParcel(parcel: Parcel) =
            StoryItems2(
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        override fun newArray(size: Int) = arrayOfNulls<StoryItems2>(size)
    }

    /**
     * Agrees with equals: two items with the same id and watch flag hash alike, and the flag adds
     * 1 only when it is true.
     */
    override fun hashCode() = 31 * id.hashCode() + if (watch) 1 else 0

    constructor() : this("", false)

    override fun describeContents() = 0
    override fun equals(other: Any?): Boolean {
        return if (this === other) true else if (other !is StoryItems2) false else if (id != other.id) false else watch == other.watch
    }

    override fun toString() = "StoryItems(id=$id, watch=$watch)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeInt(if (watch) 1 else 0)
    }

    companion object { @JvmField val CREATOR = StoryItemsCreator() }
}
