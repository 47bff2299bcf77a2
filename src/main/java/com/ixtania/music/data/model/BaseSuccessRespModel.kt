package com.ixtania.music.data.model

import com.google.gson.annotations.SerializedName

/** The answer of a request that only reports how it went (save, stream report, recent search). */
data class BaseSuccessRespModel(
    @SerializedName("result")
    var result: Boolean? = null,
    @SerializedName("code")
    var code: Int? = null,
    @SerializedName("message")
    var message: String? = null
)
