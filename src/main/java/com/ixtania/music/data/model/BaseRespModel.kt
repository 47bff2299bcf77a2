package com.ixtania.music.data.model

/** The plain answer of the account and playlist calls: whether it worked and a message to show. */
data class BaseRespModel(
    val result: Boolean? = null,
    val message: String? = null
)
