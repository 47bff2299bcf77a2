package com.ixtania.music.data.model

import com.google.gson.annotations.SerializedName

/** A content's plan prices: whether the lookup succeeded, and per right (svod, tvod, ptvod) its plans. */
data class ContentsPlanDetailModel(
    @SerializedName("success") val success: Boolean? = null,
    @SerializedName("data") val data: Data? = null
) {
    class Data {
        /** One plan of a right: its price. */
        data class Plan(
            @SerializedName("plan_id") val planId: String? = null,
            @SerializedName("plan_price") val planPrice: String = "0",
            @SerializedName("plan_currency") val planCurrency: String? = null,
            @SerializedName("plan_duration") val planDuration: String? = null,
            @SerializedName("plan_detail_name") val planDetailName: String? = null
        )
    }
}
