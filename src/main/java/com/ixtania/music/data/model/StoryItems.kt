/*
 * A story entry with a JSON id and a watch flag. It is written to a Parcel as a string and then an
 * int, and CREATOR reads them back in that same order.
 */
package com.ixtania.music.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StoryItems(
    @SerializedName("id")
    var id: String = "",
    @SerializedName("watch")
    var watch: Boolean = false
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(if (watch) 1 else 0)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<StoryItems> {
        override fun createFromParcel(parcel: Parcel): StoryItems =
            StoryItems(parcel.readString()!!, parcel.readInt() != 0)
        override fun newArray(size: Int): Array<StoryItems?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoryItems> = Creator()
    }
}
