package com.ixtania.music.data.model

import com.google.gson.annotations.SerializedName

/** The search page's recommendations: a JSON array of items, each with its content under data. */
class SearchRecommendationModel : ArrayList<SearchRecommendationModel.SearchRecommendationModelItem>() {
    data class SearchRecommendationModelItem(
        @SerializedName("data")
        var data: Data? = null
    ) {
        data class Data(
            @SerializedName("title")
            var title: String? = null,
            @SerializedName("image")
            var image: String? = null,
            @SerializedName("type")
            var type: String? = null
        )
    }
}
