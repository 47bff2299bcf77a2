/*
 * Carries one media item's fields, which Gson maps from JSON keys, and flattens them into an
 * Android Parcel. Parcel reads are positional, so createFromParcel must read the fields in exactly
 * the order writeToParcel writes them. The type, duration and misc fields each take an extra flag
 * int ahead of their value. The nested Misc is written inline by its own writer, not as a separate
 * Parcelable reference.
 */
package com.ixtania.music.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as FieldAlias

data class FData(
    @FieldAlias("id")
    var id: String? = null,
    @FieldAlias("title")
    var title: String? = null,
    @FieldAlias("type")
    var type: Int? = null,
    @FieldAlias("image")
    var image: String? = null,
    @FieldAlias("playble_image")
    var playbleImage: String? = null,
    @FieldAlias("genre")
    var genre: ArrayList<String> = arrayListOf(),
    @FieldAlias("subtitle")
    var subtitle: String? = null,
    @FieldAlias("duration")
    var duration: Int? = null,
    @FieldAlias("misc")
    var misc: Misc? = Misc(),
) : Parcelable {

    // Each nullable value is preceded by a presence flag (0 = null, 1 = present)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order of the writes from here on is the byte layout that createFromParcel walks.
        parcel.writeString(id)
        parcel.writeString(title)
        val type = this.type
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For type = 5 the parcel gets 1 then 5. The reader consumes the flag first and reads
            // the second int only when the flag is non-zero.
            parcel.writeInt(type)
        }
        parcel.writeString(image)
        parcel.writeString(playbleImage)
        // Because genre is non-null, a list is always written here, which is what the reader's !!
        // on createStringArrayList relies on.
        parcel.writeStringList(genre)
        parcel.writeString(subtitle)
        val duration = this.duration
        if (duration == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(duration)
        }
        val misc = this.misc
        if (misc == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Misc writes its fields straight into this parcel. On read, the creator from
            // parcelableCreator<Misc>() must consume exactly these bytes, or whatever follows in
            // the parcel misaligns.
            misc.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FData> {
        override fun createFromParcel(parcel: Parcel): FData {
            return FData(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt().takeIf { it != 0 }?.let { kotlinx.parcelize.parcelableCreator<Misc>().createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<FData?> {
            return arrayOfNulls(size)
        }
    }
}
