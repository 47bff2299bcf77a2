package com.ixtania.music.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The plan information shown for a content item; its product part travels with a plan list. */
class PlanInfoContentModel(
    @SerializedName("productInfo")
    var productInfo: ProductInfo? = ProductInfo()
) {
    /** The product that a plan list sells (no field is read yet). */
    @Parcelize
    class ProductInfo : Parcelable
}
