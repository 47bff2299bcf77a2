package com.ixtania.music.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The user's subscription status: membership, the current plan, rented titles (tvod) and the
 * profile's playback limits. Every field has a default so Gson can leave absent keys empty.
 */
@Parcelize
data class UserSubscriptionModel(
    @SerializedName("success")
    var success: Boolean? = null,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("data")
    var data: Data? = null
) : Parcelable {

    @Parcelize
    data class Data(
        @SerializedName("user")
        var user: User? = null,
        @SerializedName("subscription")
        var subscription: Subscription? = null,
        @SerializedName("tvod")
        var tvod: List<Tvod?>? = null,
        @SerializedName("profile_app_config")
        var profileAppConfig: ProfileAppConfig? = null,
        @SerializedName("auto_renewal")
        var autoRenewal: AutoRenewal? = null,
        @SerializedName("status")
        var status: Boolean? = null
    ) : Parcelable {
        /** The same config under its JSON name, as the subscription request reads it. */
        val profile_app_config: ProfileAppConfig? get() = profileAppConfig

        @Parcelize
        data class User(
            @SerializedName("userMembershipType")
            var userMembershipType: String? = null,
            @SerializedName("userMembershipTypeId")
            var userMembershipTypeId: String? = null
        ) : Parcelable

        @Parcelize
        data class Subscription(
            @SerializedName("planName")
            var planName: String? = null,
            @SerializedName("planPrice")
            var planPrice: String? = null,
            @SerializedName("currency")
            var currency: String? = null,
            @SerializedName("planValidityName")
            var planValidityName: String? = null,
            @SerializedName("subscriptionStartDate")
            var subscriptionStartDate: String? = null,
            @SerializedName("subscriptionEndDate")
            var subscriptionEndDate: String? = null,
            @SerializedName("subscriptionStatus")
            var subscriptionStatus: Int? = null,
            @SerializedName("daysRemaining")
            var daysRemaining: Int? = null,
            @SerializedName("totalDays")
            var totalDays: Int? = null,
            @SerializedName("paymentSource")
            var paymentSource: String? = null,
            @SerializedName("orderId")
            var orderId: String? = null,
            @SerializedName("couponCode")
            var couponCode: String? = null,
            @SerializedName("unsubButton")
            var unsubButton: Int? = null
        ) : Parcelable

        @Parcelize
        data class Tvod(
            @SerializedName("contentId")
            var contentId: String? = null,
            @SerializedName("orderId")
            var orderId: String? = null,
            @SerializedName("planName")
            var planName: String? = null,
            @SerializedName("planPrice")
            var planPrice: String? = null,
            @SerializedName("currency")
            var currency: String? = null,
            @SerializedName("couponCode")
            var couponCode: String? = null,
            @SerializedName("paymentSource")
            var paymentSource: String? = null,
            @SerializedName("paymentSourceDetails")
            var paymentSourceDetails: String? = null
        ) : Parcelable

        /** What the profile may play: hd_quality 0 keeps HD and Dolby behind a plan. */
        @Parcelize
        data class ProfileAppConfig(
            @SerializedName("hd_quality")
            @JvmField
            var hd_quality: Int? = null,
            @SerializedName("upgradable")
            var upgradable: Int? = null
        ) : Parcelable {
            fun getHd_quality(): Int? = hd_quality
        }

        @Parcelize
        data class AutoRenewal(
            @SerializedName("status")
            var status: Int? = null
        ) : Parcelable
    }
}
