/*
 * Holds the maximum, average and user rating strings that Gson fills from the JSON keys maxrating,
 * avgrating and user_rating. It also implements Parcelable by hand, so it can be passed in a
 * Bundle or Intent.
 */
package com.ixtania.music.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as FieldAlias

data class UsersRating(
    @FieldAlias("maxrating") val maxrating: String? = "",
    @FieldAlias("avgrating") val avgrating: String? = "",
    @FieldAlias("user_rating") val userRating: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(maxrating)
        parcel.writeString(avgrating)
        parcel.writeString(userRating)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UsersRating> {
        override fun createFromParcel(parcel: Parcel): UsersRating {
            // Reads the three strings in the same order that writeToParcel wrote them. Changing
            // the order in either method would silently swap field values.
            return UsersRating(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<UsersRating?> {
            return arrayOfNulls(size)
        }
    }
}
