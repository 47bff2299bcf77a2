/*
 * Describes a plan page payload that Gson fills from the JSON keys named in each FieldAlias
 * annotation, with Parcelize generating the Parcelable code so the whole tree can travel between
 * Android components. The outer model holds the page text, one product, and lists of plans and
 * slider entries, and each nested type is Parcelable in its own right. Every property has a
 * default, so Kotlin emits a no-argument constructor and keys missing from the JSON keep their
 * defaults.
 */
package com.ixtania.music.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as FieldAlias
import kotlinx.parcelize.Parcelize

/**
 * productInfo and both lists start non-null, but an explicit JSON null still overwrites them with
 * null, so callers must null-check.
 */
@Parcelize
open class PlanPageDetailsModel(
    @FieldAlias("code")
    var code : String = "",
    @FieldAlias("pageTitle")
    var pageTitle : String = "",
    @FieldAlias("pageDescription")
    var pageDescription : String = "",
    @FieldAlias("productInfo")
    var productInfo: ProductInfo? = ProductInfo(),
    @FieldAlias("plans")
    var planInfo: ArrayList<PlanInfo>? = arrayListOf(),
    @FieldAlias("sliderInfo")
    var sliderInfo: ArrayList<SliderInfo>? = arrayListOf()
) : Parcelable {

    /**
     * productId is numeric, so a missing product_id reads as 0.
     */
    @Parcelize
    data class ProductInfo(
        @FieldAlias("product_id")
        var productId: Int = 0,
        @FieldAlias("product_code")
        var productCode: String = "",
        @FieldAlias("product_name")
        var productName: String = "",
        @FieldAlias("product_desc")
        var productDesc: String = "",
        @FieldAlias("product_logo")
        var productLogo: String = ""
    ) : Parcelable

    /**
     * sequence defaults to 0, so entries lacking the key all share that value.
     */
    @Parcelize
    data class SliderInfo(
        @FieldAlias("slidftxt")
        var slidftxt: String = "",
        @FieldAlias("slidstxt")
        var slidstxt: String = "",
        @FieldAlias("img_desktop")
        var imgDesktop: String = "",
        @FieldAlias("imgDra")
        var imgDra: Int = 0,
        @FieldAlias("img")
        var img: String = "",
        @FieldAlias("slider_type")
        var slider_type: String = "",
        @FieldAlias("sequence")
        var sequence : Int = 0
    ) : Parcelable

    /**
     * displayOrder is a String, so sorting on it compares text, and "10" comes before "9". Because
     * isSelected is a constructor property, toggling it changes equals and hashCode.
     */
    @Parcelize
    data class PlanInfo(
        @FieldAlias("display_order")
        var displayOrder: String = "",
        @FieldAlias("plan_id")
        var planId: String = "",
        @FieldAlias("plan_image_desktop")
        var planImageDesktop: String = "",
        @FieldAlias("plan_currency")
        var planCurrency: String = "",
        @FieldAlias("plan_price")
        var planPrice: Int = 0,
        @FieldAlias("plan_currency_symbol")
        var planCurrencySymbol: String = "",
        @FieldAlias("plan_name")
        var planName: String = "",
        @FieldAlias("plan_details_id")
        var planDetailsId: Long = 0,
        @FieldAlias("duration")
        var durationCall: DurationCall? = null,
        @FieldAlias("offer_text")
        var offerText: String = "",
        @FieldAlias("offer_text_details")
        var offerTextDetails: String = "",
        @FieldAlias("plan_type")
        var planType: String = "",
        @FieldAlias("store_payment_id")
        var storePaymentId: String = "",
        @FieldAlias("original_price")
        var originalPrice: Int = 0,
        @FieldAlias("plan_caption")
        var planCaption: String = "",
        @FieldAlias("is_recommended")
        var isRecommended : Boolean = false,
        @FieldAlias("is_selected")
        var isSelected : Boolean = false
    ) : Parcelable

    /**
     * Holds the plan's nested "duration" object and is null when that key is absent.
     */
    @Parcelize
    data class DurationCall(
        @FieldAlias("duration")
        var duration: String = "",
        @FieldAlias("text")
        var text: String = ""
    ) : Parcelable
}
