package com.ixtania.music.data.model

import com.google.gson.annotations.SerializedName

/** The answer to deleting the user's recent searches. */
data class DeleteRecentSearchModel(
    @SerializedName("success")
    var success: Boolean? = null,
    @SerializedName("message")
    var message: String? = null
)
