package com.ixtania.music.data.model

import com.google.gson.annotations.SerializedName

/**
 * The remote-config list of category names per section ("deeplink_category_list"); a deeplink's
 * second path segment is looked up in these lists to tell a category page from a detail page.
 */
data class DeeplinkCategoryModel(
    @SerializedName("deeplink_category_list")
    var deeplinkCategoryList: DeeplinkCategoryList = DeeplinkCategoryList()
) {
    data class DeeplinkCategoryList(
        var music: List<String>? = null,
        var podcasts: List<String>? = null,
        var movies: List<String>? = null,
        var musicVideos: List<String>? = null,
        var videos: List<String>? = null
    )
}
