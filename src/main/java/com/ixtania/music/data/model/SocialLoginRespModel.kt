package com.ixtania.music.data.model

import com.google.gson.annotations.SerializedName

/** The login API's answer: result (code, message, the user) and, on failure, the error text. */
data class SocialLoginRespModel(
    @SerializedName("result")
    var result: Result? = null,
    @SerializedName("error")
    var error: String? = null
)
