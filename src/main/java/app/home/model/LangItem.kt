/*
 * Represents one selectable entry with image, title, sequence, code, configuration and itype from
 * JSON. It also has a local isSelected flag with no JSON key, and all of these pass through an
 * Android Parcel. title defaults to an empty string when omitted from the primary constructor, but
 * the Parcel path restores whatever was written, null included.
 */
package app.home.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as FieldAlias

data class LangItem(
    @FieldAlias("image")
    val image: String? = null,

    @FieldAlias("title")
    var title: String? = "",

    @FieldAlias("sequence")
    val sequence: Int? = null,

    @FieldAlias("code")
    var code: String? = null,

    var isSelected: Boolean = false,

    @FieldAlias("configuration")
    val configuration: String? = null,

    @FieldAlias("itype")
    val itype: Int? = null
) : Parcelable {
    /**
     * isSelected is a single int, where non-zero means true. sequence and itype each take a flag
     * int, followed by their value when present, in the same order writeToParcel uses.
     */
    constructor(parcel: Parcel) : this(
        image = parcel.readString(),
        title = parcel.readString(),
        sequence = if (parcel.readInt() != 0) parcel.readInt() else null,
        code = parcel.readString(),
        isSelected = parcel.readInt() != 0,
        configuration = parcel.readString(),
        itype = if (parcel.readInt() != 0) parcel.readInt() else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(image)
        parcel.writeString(title)
        if (sequence == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sequence)
        }
        parcel.writeString(code)
        // Unlike the nullable Ints, this Boolean needs no presence flag: the 1 or 0 is the whole
        // value.
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeString(configuration)
        if (itype == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(itype)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<LangItem> {
        override fun createFromParcel(parcel: Parcel): LangItem = LangItem(parcel)
        override fun newArray(size: Int): Array<LangItem?> = arrayOfNulls(size)
    }
}
