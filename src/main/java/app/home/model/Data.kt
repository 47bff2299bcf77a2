/*
 * Describes one data block with a nested Body, an image, a sub-type id, a description, an id, a
 * title and a type, filled from JSON by Gson and sent through an Android Parcel. The nested Body
 * and the nullable Ints are each written after a 0/1 presence flag. Strings go straight through
 * writeString and readString, which carry null themselves. The constructor must read fields in the
 * same order writeToParcel writes them.
 */
package app.home.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as FieldAlias

data class Data(
    @FieldAlias("body")
    val body: Body? = null,

    @FieldAlias("image")
    val image: String? = null,

    @FieldAlias("imageFileSubTypeId")
    val imageFileSubTypeId: Int? = null,

    @FieldAlias("description")
    val description: String? = null,

    @FieldAlias("id")
    val id: String? = null,

    @FieldAlias("title")
    val title: String? = null,

    @FieldAlias("type")
    val type: Int? = null
) : Parcelable {
    /**
     * For example, imageFileSubTypeId = 5 is written as 1 then 5, and null is written as a single
     * 0. The reader therefore consumes a second int only when the flag is non-zero.
     */
    constructor(parcel: Parcel) : this(
        body = if (parcel.readInt() != 0) Body.CREATOR.createFromParcel(parcel) else null,
        image = parcel.readString(),
        imageFileSubTypeId = if (parcel.readInt() != 0) parcel.readInt() else null,
        description = parcel.readString(),
        id = parcel.readString(),
        title = parcel.readString(),
        type = if (parcel.readInt() != 0) parcel.readInt() else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (body == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Body writes its own flags and fields inline, so its bytes sit between this flag and
            // the image string.
            body.writeToParcel(parcel, flags)
        }
        parcel.writeString(image)
        if (imageFileSubTypeId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(imageFileSubTypeId)
        }
        parcel.writeString(description)
        parcel.writeString(id)
        parcel.writeString(title)
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(type)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Data> {
        override fun createFromParcel(parcel: Parcel): Data = Data(parcel)
        override fun newArray(size: Int): Array<Data?> = arrayOfNulls(size)
    }
}
