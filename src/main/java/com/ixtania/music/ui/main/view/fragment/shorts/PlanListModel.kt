/*
 * Holds a plan page decoded from JSON by Gson: page text, product info and a list of plans, each
 * with prices, offer text and a duration. Each field maps to a JSON key through SerializedName and
 * has a default, so Kotlin emits a no-argument constructor and keys missing from the JSON keep
 * those defaults. Parcelize lets the whole tree be passed as a Parcelable.
 */
package com.ixtania.music.ui.main.view.fragment.shorts

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.ixtania.music.data.model.PlanInfoContentModel
import kotlinx.parcelize.Parcelize

/**
 * A plain class, not a data class, so instances compare by reference; plans may be null but starts
 * as an empty mutable list.
 */
@Parcelize
class PlanListModel(
    @SerializedName("code")
    var code: String = "",

    @SerializedName("pageTitle")
    var pageTitle: String = "",

    @SerializedName("pageDescription")
    var pageDescription: String = "",

    @SerializedName("productInfo")
    var productInfo: PlanInfoContentModel.ProductInfo? = PlanInfoContentModel.ProductInfo(),

    @SerializedName("plans")
    var plans: MutableList<Plans>? = ArrayList(),
) : Parcelable {
    /**
     * As a data class, equals and copy cover all seventeen fields, including selected, which is
     * read from the JSON key isSelected.
     */
    @Parcelize
    data class Plans(
        @SerializedName("display_order")
        var display_order: Int = 0,

        @SerializedName("plan_id")
        var plan_id: Int = 0,

        @SerializedName("plan_name")
        var plan_name: String = "",

        @SerializedName("plan_type")
        var plan_type: String = "",

        @SerializedName("plan_caption")
        var plan_caption: String = "",

        @SerializedName("plan_currency")
        var plan_currency: String = "",

        @SerializedName("plan_currency_symbol")
        var plan_currency_symbol: String = "",

        @SerializedName("plan_price")
        var plan_price: Double = 0.0,

        @SerializedName("unit_price")
        var unit_price: Double = 0.0,

        @SerializedName("original_price")
        var original_price: Double = 0.0,

        @SerializedName("offer_text")
        var offer_text: String = "",

        @SerializedName("offer_text_details")
        var offer_text_details: String = "",

        @SerializedName("store_payment_id")
        var store_payment_id: String = "",

        @SerializedName("duration")
        var duration: Duration = Duration(),

        @SerializedName("plan_details_id")
        var plan_details_id: Int = 0,

        @SerializedName("is_recommended")
        var is_recommended: Boolean = false,

        @SerializedName("isSelected")
        var selected: Boolean = false,
    ) : Parcelable {

        /**
         * Both values are kept as strings, not parsed into numbers.
         */
        @Parcelize
        data class Duration(
            @SerializedName("duration")
            var duration: String = "",

            @SerializedName("text")
            var text: String = "",
        ) : Parcelable
    }
}
