package com.ixtania.music.data.model

import com.google.gson.annotations.SerializedName

/** The backend's answer to a story marked as read. */
data class UserStoryReadPostModel(
    @SerializedName("result")
    var result: Boolean? = null,
    @SerializedName("message")
    var message: String? = null
)
