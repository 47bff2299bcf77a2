package com.ixtania.music.data.model

import com.google.gson.annotations.SerializedName

/** The playlist the user just created: {"data": {"id", "title"}}. */
data class CreatePlaylistRespModel(
    @SerializedName("data")
    var data: Data = Data()
) {
    data class Data(
        @SerializedName("id")
        var id: String = "",
        @SerializedName("title")
        var title: String = ""
    )
}
