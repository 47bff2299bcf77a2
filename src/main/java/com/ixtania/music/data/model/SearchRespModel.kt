package com.ixtania.music.data.model

import com.google.gson.annotations.SerializedName

/**
 * A search answer: data.body holds the results on the page, all of them under "all" and those of
 * each kind under its own key (song, album, artist, playlist, podcast, and the video kinds).
 */
data class SearchRespModel(
    @SerializedName("data")
    var data: Data? = null
) {
    data class Data(
        @SerializedName("body")
        var body: Body? = null
    ) {
        data class Body(
            @SerializedName("all")
            var all: ArrayList<BodyRowsItemsItem>? = null,
            @SerializedName("song")
            var song: ArrayList<BodyRowsItemsItem>? = null,
            @SerializedName("album")
            var album: ArrayList<BodyRowsItemsItem>? = null,
            @SerializedName("playlist")
            var playlist: ArrayList<BodyRowsItemsItem>? = null,
            @SerializedName("artist")
            var artist: ArrayList<BodyRowsItemsItem>? = null,
            @SerializedName("movie")
            var movie: ArrayList<BodyRowsItemsItem>? = null,
            @SerializedName("shortfilm")
            var shortfilm: ArrayList<BodyRowsItemsItem>? = null,
            @SerializedName("shortvideo")
            var shortvideo: ArrayList<BodyRowsItemsItem>? = null,
            @SerializedName("tvshow")
            var tvshow: ArrayList<BodyRowsItemsItem>? = null,
            @SerializedName("liveEvent")
            var liveEvent: ArrayList<BodyRowsItemsItem>? = null,
            @SerializedName("podcast")
            var podcast: ArrayList<BodyRowsItemsItem>? = null,
            @SerializedName("musicvideo")
            var musicvideo: ArrayList<BodyRowsItemsItem>? = null
        )
    }
}
