/*
 * Holds a list of nullable rows and an optional transliteration, filled from JSON by Gson under
 * the aliased keys and carried through an Android Parcel. Every nullable value is preceded by an
 * int flag, 0 for null and 1 for present. The Parcel constructor reads in exactly the order
 * writeToParcel writes.
 */
package app.home.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as FieldAlias

data class Body(
    @FieldAlias("rows")
    val rows: List<RowsItem2?>? = null,

    @FieldAlias("transliteration")
    val transliteration: Transliteration? = null
) : Parcelable {
    /**
     * Reading mirrors writeToParcel: a flag, then the size, then each element's own flag and
     * fields. For example, rows [A, null] is written as 1, 2, 1, A's fields, 0.
     */
    constructor(parcel: Parcel) : this(
        rows = if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            ArrayList<RowsItem2?>(size).let { list ->
                repeat(size) {
                    list.add(if (parcel.readInt() != 0) RowsItem2.CREATOR.createFromParcel(parcel) else null)
                }
                list
            }
        } else null,
        transliteration = if (parcel.readInt() != 0) Transliteration.CREATOR.createFromParcel(parcel) else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (rows == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(rows.size)
            // Each element gets its own presence flag, so null entries come back at the same
            // positions after the round trip.
            rows.forEach { item ->
                if (item == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    item.writeToParcel(parcel, flags)
                }
            }
        }
        if (transliteration == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            transliteration.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Body> {
        override fun createFromParcel(parcel: Parcel): Body = Body(parcel)
        override fun newArray(size: Int): Array<Body?> = arrayOfNulls(size)
    }
}
