package com.ixtania.music.data.model

import com.google.gson.annotations.SerializedName

/** The playlist the user just created: {"data": {"id", "title"}}, or a "message". */
data class CreatePlaylistRespModel(
    @SerializedName("data")
    var data: Data = Data(),
    /** The server's message when no playlist was made. */
    @SerializedName("message")
    var message: String? = null
) {
    data class Data(
        @SerializedName("id")
        var id: String = "",
        @SerializedName("title")
        var title: String = ""
    )
}
