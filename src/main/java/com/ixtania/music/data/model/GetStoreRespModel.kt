package com.ixtania.music.data.model

import com.google.gson.annotations.SerializedName

/** The store (country, store id, state) the backend serves this device from. */
data class GetStoreRespModel(
    @SerializedName("countryCode")
    var countryCode: String = "",
    @SerializedName("storeId")
    var storeId: String = "",
    @SerializedName("state")
    var state: String = ""
)
