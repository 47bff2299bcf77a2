/*
 * Wraps a nullable list of nullable suggestion names taken from the JSON data field, and parcels
 * it by hand. Presence flags let writeToParcel record both a null list and null entries, and
 * Creator.createFromParcel reads the same flags back in the same order. Each entry hands off to
 * Data, which parcels a single string.
 */
package com.ixtania.music.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SuggestionRespModel(
    @SerializedName("data")
    var data: List<Data?>?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence flag for the list, then size, then a presence flag before each item
        val data = this.data
        // A null list is written as a lone 0, so the reader knows no size follows.
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(data.size)
            for (item in data) {
                // For example, the list [a, null] is written as 1, 2, 1, "a", 0.
                if (item == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    item.writeToParcel(parcel, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    data class Data(
        @SerializedName("name")
        var name: String?
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
        }

        override fun describeContents(): Int {
            return 0
        }

        class Creator : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel): Data {
                // The name may come back null, matching a null name passed to writeString.
                return Data(parcel.readString())
            }

            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Data> = Creator()
        }
    }

    class Creator : Parcelable.Creator<SuggestionRespModel> {
        override fun createFromParcel(parcel: Parcel): SuggestionRespModel {
            var list: ArrayList<Data?>? = null
            // A zero flag means the list was null, so list stays null and nothing more is read.
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                list = ArrayList(size)
                var i = 0
                while (i != size) {
                    // Each slot's flag is read before deciding whether a Data body follows.
                    // Skipping this read would shift every later read.
                    list.add(if (parcel.readInt() == 0) null else Data.CREATOR.createFromParcel(parcel))
                    i++
                }
            }
            return SuggestionRespModel(list)
        }

        override fun newArray(size: Int): Array<SuggestionRespModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SuggestionRespModel> = Creator()
    }
}
