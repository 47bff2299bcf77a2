/*
 * Holds a Gson-mapped list of recent search entries and lets it travel through an Android Parcel.
 * The outer model writes a presence flag and a size, then each entry behind its own flag, handing
 * non-null entries to the nested Data writer. Each Data writes its eight fields in a fixed order,
 * and the Parcel constructors read them back in that same order, so the writer and reader of each
 * class must be changed together.
 */
package com.ixtania.music.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RecentSearchRespModel(
    @SerializedName(value = "data")
    var data: ArrayList<Data?>?
) : Parcelable {
    // A leading flag marks a null list; each element carries its own null flag
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) {
            null
        } else {
            // The size is read only after a flag of 1; for example the list [a, null] is written
            // as 1, 2, 1, a's fields, 0.
            val size = parcel.readInt()
            ArrayList<Data?>(size).apply {
                repeat(size) {
                    // Data.createFromParcel here is the nested companion CREATOR, which reads one
                    // entry's eight fields.
                    add(if (parcel.readInt() == 0) null else Data.createFromParcel(parcel))
                }
            }
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val list = data
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for (item in list) {
                // A null entry writes only 0, and continue skips the field writes so the reader's
                // null branch consumes exactly one Int.
                if (item == null) {
                    parcel.writeInt(0)
                    continue
                }
                parcel.writeInt(1)
                item.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    data class Data(
        @SerializedName(value = "artist")
        var artist: String = "",
        @SerializedName(value = "contentId")
        var contentId: String = "",
        @SerializedName(value = "image")
        var image: String = "",
        @SerializedName(value = "itype")
        var itype: Int = 0,
        @SerializedName(value = "searchText")
        var searchText: String = "",
        @SerializedName(value = "title")
        var title: String = "",
        @SerializedName(value = "movierights")
        var movierights: String = "",
        @SerializedName(value = "userId")
        var userId: Long = 0L
    ) : Parcelable {
        /**
         * The reads follow writeToParcel's order of three strings, an Int, three strings and a
         * Long; each !! throws NullPointerException if a string slot holds null.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readLong()
        ) {
        }

        /**
         * There are no per-field flags because every field is non-null and always takes exactly
         * one slot.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(artist)
            parcel.writeString(contentId)
            parcel.writeString(image)
            parcel.writeInt(itype)
            parcel.writeString(searchText)
            parcel.writeString(title)
            parcel.writeString(movierights)
            parcel.writeLong(userId)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Android finds this Creator through the static field named CREATOR when it rebuilds the
         * object.
         */
        companion object CREATOR : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel): Data {
                return Data(parcel)
            }

            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<RecentSearchRespModel> {
        override fun createFromParcel(parcel: Parcel): RecentSearchRespModel {
            return RecentSearchRespModel(parcel)
        }

        override fun newArray(size: Int): Array<RecentSearchRespModel?> {
            return arrayOfNulls(size)
        }
    }
}
