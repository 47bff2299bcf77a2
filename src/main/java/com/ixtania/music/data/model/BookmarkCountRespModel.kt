package com.ixtania.music.data.model

import com.google.gson.annotations.SerializedName

/** How many bookmarks the user has of each content type: {"data": [{"type", "count"}]}. */
data class BookmarkCountRespModel(
    @SerializedName("data")
    var data: ArrayList<Data>? = null
) {
    data class Data(
        @SerializedName("type")
        var type: Int = 0,
        @SerializedName("count")
        var count: Int = 0
    )
}
