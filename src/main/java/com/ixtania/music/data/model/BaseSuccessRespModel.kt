package com.ixtania.music.data.model

import com.google.gson.annotations.SerializedName

/** The answer of calls that only report whether they worked: {"success", "message"}. */
data class BaseSuccessRespModel(
    @SerializedName("success")
    var success: Boolean? = null,
    @SerializedName("message")
    var message: String? = null
)
