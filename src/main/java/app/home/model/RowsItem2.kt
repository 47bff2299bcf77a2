/*
 * Describes one row read from JSON by Gson, with an id, heading, subheading, layout integers and a
 * list of LangItem entries, and passes it between Android components as a Parcelable. A nullable
 * Int or list is parcelled as a 0/1 presence flag, followed by the value only when the flag is 1.
 * writeToParcel uses a different order from the constructor, so createFromParcel reads in write
 * order and then reorders the values for the constructor.
 */
package app.home.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as FieldAlias

/**
 * Only items is public; callers can reach the other values only through toString, equality and
 * parcelling.
 */
data class RowsItem2(
    @field:FieldAlias("id")
    private val rowId: String?,
    @field:FieldAlias("more")
    private val showMore: Int?,
    @field:FieldAlias("heading")
    private val heading: String?,
    @field:FieldAlias("items")
    val items: List<LangItem?>?,
    @field:FieldAlias("hscroll")
    private val hScroll: Int?,
    @field:FieldAlias("numrow")
    private val numRow: Int?,
    @field:FieldAlias("subheadding")
    private val subheading: String?,
    @field:FieldAlias("type")
    private val rowType: Int?) : Parcelable {
    constructor() : this(null, null, null, null, null, null, null, null)

    override fun describeContents() = 0

    override fun toString(): String {
        return "RowsItem(more=$showMore, hscroll=$hScroll, id=$rowId, numrow=$numRow, items=$items, " +
            "heading=$heading, subheadding=$subheading, type=$rowType)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A 0 flag means null and nothing follows it, while a 1 flag means the int comes next. For
        // example, showMore = 3 writes 1 and then 3, and a null showMore writes only 0.
        if (showMore == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(showMore)
        }
        if (hScroll == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(hScroll)
        }
        parcel.writeString(rowId)
        if (numRow == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(numRow)
        }
        // The list is written as a presence flag, its size, then one flag per element with that
        // element's own fields after a 1, so [a, null] writes 1, 2, 1, a's fields, 0. LangItem's
        // createFromParcel must read exactly what its writeToParcel writes, or every later value
        // is misread.
        if (items == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(items.size)
            items.forEach {
                if (it == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                }
            }
        }
        // Strings need no flag because writeString records a null itself.
        parcel.writeString(heading)
        parcel.writeString(subheading)
        if (rowType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(rowType)
        }
    }

    companion object CREATOR : Parcelable.Creator<RowsItem2> {
        override fun createFromParcel(parcel: Parcel): RowsItem2 {
            // Values are read in the order writeToParcel wrote them, which differs from the constructor order
            val showMore = if (parcel.readInt() == 0) null else parcel.readInt()
            val hScroll = if (parcel.readInt() == 0) null else parcel.readInt()
            val rowId = parcel.readString()
            val numRow = if (parcel.readInt() == 0) null else parcel.readInt()
            // A missing list stays null, while a present but empty list reads a size of 0 and
            // gives an empty ArrayList.
            val items = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                val list = ArrayList<LangItem?>(size)
                repeat(size) {
                    list.add(if (parcel.readInt() == 0) null else LangItem.createFromParcel(parcel))
                }
                list
            }
            val heading = parcel.readString()
            val subheading = parcel.readString()
            val rowType = if (parcel.readInt() == 0) null else parcel.readInt()
            // Passes the values in constructor order, not in the order they were read.
            return RowsItem2(rowId, showMore, heading, items, hScroll, numRow, subheading, rowType)
        }

        override fun newArray(size: Int): Array<RowsItem2?> {
            return arrayOfNulls(size)
        }
    }
}
