/*
 * Groups three optional nested parts read by Gson: the LocalizedTitles under "next", a Headding
 * under "headding" and a Subheading under "subheadding". Each part is parcelled as a 0/1 presence
 * flag followed by its own writeToParcel output. createFromParcel reads the parts back in the same
 * order.
 */
package app.home.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as FieldAlias

data class Transliteration(
    @field:FieldAlias("next")
    val nextTitles: LocalizedTitles?,
    @field:FieldAlias("headding")
    val heading: Headding?,
    @field:FieldAlias("subheadding")
    val subheading: Subheading?) : Parcelable {
    constructor() : this(null, null, null)

    override fun describeContents() = 0

    override fun toString(): String {
        return "Transliteration(next=" + nextTitles + ", headding=" + heading + ", subheadding=" + subheading + ")"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example, with only subheading set the parcel holds 0, 0, 1 and then the ten
        // Subheading strings.
        if (nextTitles == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            nextTitles.writeToParcel(parcel, flags)
        }
        if (heading == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            heading.writeToParcel(parcel, flags)
        }
        if (subheading == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            subheading.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<Transliteration> {
        override fun createFromParcel(parcel: Parcel): Transliteration {
            // Arguments are evaluated left to right, so each flag is read just before the part it
            // guards, which matches the write order.
            return Transliteration(
                if (parcel.readInt() == 0) null else LocalizedTitles.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Headding.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Subheading.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Transliteration?> {
            return arrayOfNulls(size)
        }
    }
}
