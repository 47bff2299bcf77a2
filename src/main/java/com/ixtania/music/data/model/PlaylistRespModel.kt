package com.ixtania.music.data.model

import com.google.gson.annotations.SerializedName

/** A user's playlists: {"data": [{"data": {id, title, subtitle, image}}...]}, another user's with their "count". */
data class PlaylistRespModel(
    @SerializedName("data")
    var data: ArrayList<Data>? = null,
    @SerializedName("count")
    var count: Int? = null
) {
    data class Data(
        @SerializedName("data")
        var data: InnerData? = null
    ) {
        data class InnerData(
            @SerializedName("id")
            var id: String? = null,
            @SerializedName("title")
            var title: String? = null,
            @SerializedName("subtitle")
            var subtitle: String? = null,
            @SerializedName("image")
            var image: String? = null
        )
    }
}
