package com.ixtania.music.data.model

import com.google.gson.annotations.SerializedName

/** The answer to cancelling a subscription: success flag and the backend's message. */
class CancelSubscriptionModel(
    @SerializedName("success")
    var success: Boolean? = false,

    @SerializedName("data")
    var data: Data? = null
) {
    class Data(
        @SerializedName("response")
        var response: Response? = null
    )

    class Response(
        @SerializedName("response")
        var response: String? = null
    )
}
