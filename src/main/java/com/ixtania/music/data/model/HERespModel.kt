package com.ixtania.music.data.model

import com.google.gson.annotations.SerializedName

/** Header enrichment: the number the mobile network reports for this device, with its country. */
data class HERespModel(
    @SerializedName("data")
    var data: Data? = null
) {
    data class Data(
        @SerializedName("msisdn")
        var msisdn: String = "",
        @SerializedName("isdCode")
        var isdCode: String = "",
        @SerializedName("country")
        var country: String = ""
    )
}
