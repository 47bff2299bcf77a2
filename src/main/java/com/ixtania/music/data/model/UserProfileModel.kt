package com.ixtania.music.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A user's profile as the profile API answers it (read and edit): status, message, and the
 * profile in result[0].
 */
@Parcelize
data class UserProfileModel(
    @SerializedName("statusCode")
    var statusCode: Int? = null,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("result")
    var result: ArrayList<Result?>? = null
) : Parcelable {

    @Parcelize
    data class Result(
        @SerializedName("uid")
        var uId: String? = null,
        @SerializedName("firstName")
        var firstName: String? = null,
        @SerializedName("lastName")
        var lastName: String? = null,
        @SerializedName("handleName")
        var handleName: String? = null,
        @SerializedName("email")
        var email: String? = null,
        @SerializedName("phone")
        var phone: String? = null,
        @SerializedName("gender")
        var gender: String? = null,
        @SerializedName("dob")
        var dob: String? = null,
        @SerializedName("profileImage")
        var profileImage: String? = null,
        @SerializedName("alternateProfileImage")
        var alternateProfileImage: String? = null,
        /** The profile's share link. */
        @SerializedName("share")
        var share: String? = null,
        @SerializedName("shopifyId")
        var shopifyId: String? = null
    ) : Parcelable
}
