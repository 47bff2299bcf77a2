package com.ixtania.music.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The user a login answered with (result.data): its id, its name, and whether the login made a
 * new account ("true"/"false"). Parcelled inline by [Result], in field order.
 */
data class SocialLoginData(
    @SerializedName("newUser")
    val newUser: String? = null,
    @SerializedName("userId")
    val userId: String? = null,
    @SerializedName("userName")
    val userName: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(newUser)
        parcel.writeString(userId)
        parcel.writeString(userName)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SocialLoginData> {
        override fun createFromParcel(parcel: Parcel): SocialLoginData =
            SocialLoginData(parcel.readString(), parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<SocialLoginData?> = arrayOfNulls(size)
    }
}
