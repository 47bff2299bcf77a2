package com.ixtania.music.data.model

import com.google.gson.annotations.SerializedName

/** Trending songs in rows: {"body": {"rows": [{"items": [{"itype", "data": {...}}...]}]}}. */
data class RecommendationTrendingRespModel(
    @SerializedName("body")
    var body: Body? = null
) {
    data class Body(
        @SerializedName("rows")
        var rows: ArrayList<Row?>? = null
    )

    data class Row(
        @SerializedName("items")
        var items: ArrayList<RecommendedSongListRespModel.Data.Body.Similar?>? = null
    )
}
