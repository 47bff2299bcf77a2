/*
 * Carries a Gson-mapped response made of a numeric code, a message and a status, and writes these
 * three values to a Parcel in the same order the Parcel constructor reads them back.
 */
package com.ixtania.music.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RedeemCoinsModel(
    @SerializedName("code")
    var code: Int = 0,
    @SerializedName("message")
    var message: String = "",
    @SerializedName("status")
    var status: String = ""
) : Parcelable {
    /**
     * The read order of code, message and status must match writeToParcel, and the !! throws if a
     * string slot holds null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        parcel.writeString(message)
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RedeemCoinsModel> {
        override fun createFromParcel(parcel: Parcel): RedeemCoinsModel {
            return RedeemCoinsModel(parcel)
        }

        override fun newArray(size: Int): Array<RedeemCoinsModel?> {
            return arrayOfNulls(size)
        }
    }
}
