/*
 * Models a JSON response of id/name entries, paging cursors and a total count, mapped by Gson
 * field names, and lets it travel between Android components as a Parcel. Each class writes its
 * fields in a fixed order, and its CREATOR reads them back in that same order. Nested objects are
 * written by calling their own writeToParcel and read by calling their CREATOR directly, so outer
 * and inner layouts must change together. Nullable object fields and list items are preceded by a
 * flag int.
 */
package com.ixtania.music.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as FieldAlias

// In the parcel format, a leading 0 marks a null value and a 1 a present one.
data class FacebookFriends(

    @field:FieldAlias("data")
    var `data`: List<Data?>? = emptyList(),

    @field:FieldAlias("paging")
    var paging: Paging? = Paging(),

    @field:FieldAlias("summary")
    var summary: Summary? = Summary()
) : Parcelable {

    data class Data(
        @field:FieldAlias("id")
        var id: String? = "",

        @field:FieldAlias("name")
        var name: String? = ""
    ) : Parcelable {

        /**
         * Both strings are written without a flag int because writeString records null itself;
         * createFromParcel below reads id then name in this order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(name)
        }

        /**
         * Zero means the parcel holds no file descriptors or other special objects.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Naming the companion CREATOR exposes it as the static CREATOR field the Android
         * framework looks up when unparceling.
         */
        companion object CREATOR : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel): Data {
                // Kotlin evaluates arguments left to right, so the first readString becomes id and
                // the second becomes name.
                return Data(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Paging(
        @field:FieldAlias("cursors")
        var cursors: Cursors? = Cursors()
    ) : Parcelable {

        /**
         * Cursors is written inline without a class name, so the reader must know the type and
         * call Cursors.createFromParcel.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            val cursors = this.cursors
            if (cursors == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                cursors.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        data class Cursors(
            @field:FieldAlias("after")
            var after: String? = "",

            @field:FieldAlias("before")
            var before: String? = ""
        ): Parcelable {

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(after)
                parcel.writeString(before)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Cursors> {
                override fun createFromParcel(parcel: Parcel): Cursors {
                    return Cursors(parcel.readString(), parcel.readString())
                }

                override fun newArray(size: Int): Array<Cursors?> {
                    return arrayOfNulls(size)
                }
            }
        }

        companion object CREATOR : Parcelable.Creator<Paging> {
            override fun createFromParcel(parcel: Parcel): Paging {
                // The flag int is consumed first; only a 1 leads to reading the two cursor
                // strings.
                return Paging(if (parcel.readInt() == 0) null else Cursors.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<Paging?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Summary(
        @field:FieldAlias("total_count")
        var totalCount: Int? = 0
    ):Parcelable {

        /**
         * A null count takes one int (0), while a count of 5 takes two ints (1, 5).
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            val totalCount = this.totalCount
            if (totalCount == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(totalCount)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Summary> {
            override fun createFromParcel(parcel: Parcel): Summary {
                return Summary(if (parcel.readInt() == 0) null else parcel.readInt())
            }

            override fun newArray(size: Int): Array<Summary?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Example: data [Data("1","A"), null], paging null, summary Summary(2) writes 1, 2, 1, "1",
     * "A", 0, 0, 1, 1, 2.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val data = this.data
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size goes before the items so that createFromParcel knows how many item slots to
            // read.
            parcel.writeInt(data.size)
            for (item in data) {
                if (item == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    item.writeToParcel(parcel, flags)
                }
            }
        }
        // Paging and summary must follow the list in this order, matching the reads in
        // createFromParcel.
        val paging = this.paging
        if (paging == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            paging.writeToParcel(parcel, flags)
        }
        val summary = this.summary
        if (summary == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            summary.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FacebookFriends> {
        override fun createFromParcel(parcel: Parcel): FacebookFriends {
            val list: ArrayList<Data?>?
            if (parcel.readInt() == 0) {
                list = null
            } else {
                // The item count read here drives both the list capacity and the repeat loop
                // below.
                val size = parcel.readInt()
                list = ArrayList(size)
                repeat(size) {
                    list.add(if (parcel.readInt() == 0) null else Data.createFromParcel(parcel))
                }
            }
            // These reads must come after the whole list has been consumed, or they would pick up
            // item ints instead.
            val paging = if (parcel.readInt() == 0) null else Paging.createFromParcel(parcel)
            val summary = if (parcel.readInt() == 0) null else Summary.createFromParcel(parcel)
            return FacebookFriends(list, paging, summary)
        }

        /**
         * Used by the framework to build typed arrays before filling them with unparceled
         * instances.
         */
        override fun newArray(size: Int): Array<FacebookFriends?> {
            return arrayOfNulls(size)
        }
    }
}
