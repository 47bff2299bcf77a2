package com.ixtania.music.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A user's social graph: how many follow the user and whom the user follows, with both lists.
 * isAdded marks, on screen, whether the signed-in user follows that person.
 */
@Parcelize
data class UserSocialData(
    @SerializedName("followerCount")
    var followerCount: Int? = null,
    @SerializedName("followingCount")
    var followingCount: Int? = null,
    @SerializedName("follower")
    var follower: List<Follower>? = null,
    @SerializedName("following")
    var following: List<Following>? = null
) : Parcelable {

    @Parcelize
    data class Follower(
        @SerializedName("uid")
        var uId: String? = null,
        @SerializedName("firstName")
        var firstName: String? = null,
        @SerializedName("lastName")
        var lastName: String? = null,
        @SerializedName("handleName")
        var handleName: String? = null,
        @SerializedName("profileImage")
        var profileImage: String? = null,
        @SerializedName("alternateProfileImage")
        var alternateProfileImage: String? = null,
        @SerializedName("followerCount")
        var followerCount: Int? = null,
        var isAdded: Boolean = false
    ) : Parcelable

    @Parcelize
    data class Following(
        @SerializedName("uid")
        var uId: String? = null,
        @SerializedName("firstName")
        var firstName: String? = null,
        @SerializedName("lastName")
        var lastName: String? = null,
        @SerializedName("handleName")
        var handleName: String? = null,
        @SerializedName("profileImage")
        var profileImage: String? = null,
        @SerializedName("alternateProfileImage")
        var alternateProfileImage: String? = null,
        @SerializedName("followerCount")
        var followerCount: Int? = null,
        var isAdded: Boolean = true
    ) : Parcelable
}
