package com.ixtania.music.data.model

import com.google.gson.annotations.SerializedName

/**
 * A collection's detail (the backend's "{id}/collection/detail"): its head (title, subtitle, art)
 * and its sections, each a list of items (songs, albums, music videos, movies, TV shows, short
 * films), under the names the collection page's sections read.
 */
data class CollectionDetailModel(
    @SerializedName("data") var data: Data? = null
) {
    data class Data(
        @SerializedName("head") var head: Head? = null,
        @SerializedName("body") var body: Body? = null
    ) {
        data class Head(@SerializedName("data") var data: BodyDataItem? = null)

        data class Body(
            @SerializedName("tSeriesSongs") var tSeriesSongs: ArrayList<TSeriesSong>? = null,
            @SerializedName("tSeriesAlbum") var tSeriesAlbum: ArrayList<BodyRowsItemsItem>? = null,
            @SerializedName("tSeriesVideos") var tSeriesVideos: ArrayList<BodyRowsItemsItem>? = null,
            @SerializedName("tSeriesMovies") var tSeriesMovies: ArrayList<BodyRowsItemsItem>? = null,
            @SerializedName("tSeriesTVshows") var tSeriesTVshows: ArrayList<BodyRowsItemsItem>? = null,
            @SerializedName("tSeriesShortFilms") var tSeriesShortFilms: ArrayList<BodyRowsItemsItem?>? = null
        ) {
            /** A song of the collection's top songs. */
            data class TSeriesSong(@SerializedName("data") var data: BodyDataItem? = null)
        }
    }
}
