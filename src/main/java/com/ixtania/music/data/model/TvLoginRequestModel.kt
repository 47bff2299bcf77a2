/*
 * Holds a TV login request that can be read and written as JSON through Gson, using the
 * @SerializedName keys, and passed in an Android Parcel through @Parcelize. It carries a QR code
 * value, top-level identity fields and a nested UserDetails with profile, count, device and
 * subscription data. Every constructor parameter has a default, so Kotlin emits a no-argument
 * constructor that Gson calls, and keys missing from the JSON keep their empty, false or
 * default-object values.
 */
package com.ixtania.music.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the Parcel code only from primary-constructor properties, so a property moved
 * into the class body would be lost in a Parcel round trip. The top-level firstName, lastName,
 * emailAddress and mobile are separate from the similar fields in userDetails, and nothing here
 * keeps them equal.
 */
@Parcelize
data class TvLoginRequestModel(
    @SerializedName("qrcode")
    var qrcode: String = "",
    @SerializedName("user_id")
    var user_id: String = "",
    @SerializedName("emailAddress")
    var emailAddress: String = "",
    @SerializedName("firstName")
    var firstName: String = "",
    @SerializedName("lastName")
    var lastName: String = "",
    @SerializedName("mobile")
    var mobile: String = "",
    @SerializedName("user_details")
    var userDetails: UserDetails = UserDetails()
) : Parcelable {
    /**
     * Some values have two JSON spellings, such as first_name and firstName, and each fills its
     * own property, so a payload with only one leaves the other empty. "18plus" is not a valid
     * Kotlin name, so it maps to eighteenPlus. Counts such as followerCount are kept as strings.
     */
    @Parcelize
    data class UserDetails(
        @SerializedName("real_user")
        var real_user: String = "",
        @SerializedName("user_id")
        var user_id: String = "",
        @SerializedName("new_user")
        var new_user: String = "",
        @SerializedName("first_name")
        var first_name: String = "",
        @SerializedName("last_name")
        var last_name: String = "",
        @SerializedName("user_name")
        var user_name: String = "",
        @SerializedName("handleName")
        var handleName: String = "",
        @SerializedName("profileImage")
        var profileImage: String = "",
        @SerializedName("uId")
        var uId: String = "",
        @SerializedName("shopifyId")
        var shopifyId: String = "",
        @SerializedName("email")
        var email: String = "",
        @SerializedName("phone")
        var phone: String = "",
        @SerializedName("firstName")
        var firstName: String = "",
        @SerializedName("lastName")
        var lastName: String = "",
        @SerializedName("nickname")
        var nickname: String = "",
        @SerializedName("encryptedUid")
        var encryptedUid: String = "",
        @SerializedName("alternateProfileImage")
        var alternateProfileImage: String = "",
        @SerializedName("gender")
        var gender: String = "",
        @SerializedName("dob")
        var dob: String = "",
        @SerializedName("followerCount")
        var followerCount: String = "",
        @SerializedName("followingCount")
        var followingCount: String = "",
        @SerializedName("manageSubscription")
        var manageSubscription: UserSubscriptionModel.Data.Subscription = UserSubscriptionModel.Data.Subscription(),
        @SerializedName("subscription")
        var subscription: Subscription = Subscription(),

        @SerializedName("id")
        var id: String = "",
        @SerializedName("status")
        var status: String = "",
        @SerializedName("boxClass")
        var boxClass: String = "",
        @SerializedName("user_membership_type")
        var user_membership_type: String = "",
        @SerializedName("user_membership_type_id")
        var user_membership_type_id: String = "",
        @SerializedName("isGold")
        var isGold: Boolean = false,
        @SerializedName("tvod")
        var tvod: List<UserSubscriptionModel.Data.Tvod?>? = listOf(),
        @SerializedName("profile_app_config")
        var profile_app_config: UserSubscriptionModel.Data.ProfileAppConfig = UserSubscriptionModel.Data.ProfileAppConfig(),
        @SerializedName("logged_in_Status")
        var logged_in_Status: String = "",
        @SerializedName("log_in_method")
        var log_in_method: String = "",
        @SerializedName("os_version")
        var os_version: String = "",
        @SerializedName("os_name")
        var os_name: String = "",
        @SerializedName("auto_renewal")
        var auto_renewal: UserSubscriptionModel.Data.AutoRenewal = UserSubscriptionModel.Data.AutoRenewal(),
        @SerializedName("total")
        var total: String = "",
        @SerializedName("doy")
        var doy: String = "",
        @SerializedName("shareableURL")
        var shareableURL: String = "",
        @SerializedName("18plus")
        var eighteenPlus: String = ""

    ) : Parcelable {

        // With no @SerializedName here, Gson uses the property names as keys. These six names also
        // exist directly on UserDetails, and the two sets are filled independently.
        @Parcelize
        data class Subscription(
            var id: String = "",
            var status: String = "",
            var boxClass: String = "",
            var user_membership_type: String = "",
            var user_membership_type_id: String = "",
            var isGold: Boolean = false
        ) : Parcelable
    }
}
