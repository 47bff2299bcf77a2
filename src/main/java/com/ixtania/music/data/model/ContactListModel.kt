package com.ixtania.music.data.model

import com.google.gson.annotations.SerializedName

/** The app's users found among the phone's contacts: {"data": [people]}. */
data class ContactListModel(
    @SerializedName("data")
    var data: ArrayList<Data?>? = null
) {
    data class Data(
        @SerializedName("uId")
        var uId: String? = null,
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("profileImage")
        var profileImage: String? = null,
        @SerializedName("alternateProfileImage")
        var alternateProfileImage: String? = null,
        @SerializedName("followerCount")
        var followerCount: Int? = null,
        @SerializedName("isAdded")
        var isAdded: Boolean = false
    )
}
