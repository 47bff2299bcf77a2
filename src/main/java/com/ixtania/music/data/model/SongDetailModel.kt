package com.ixtania.music.data.model

import com.google.gson.annotations.SerializedName

/**
 * A song's detail page ({id}/song/detail): the song as head, and as body its recommendation rows,
 * its artists and the playlists that hold it.
 */
data class SongDetailModel(
    @SerializedName("data")
    var data: Data = Data()
) {
    data class Data(
        @SerializedName("head")
        var head: Head = Head(),
        @SerializedName("body")
        var body: Body? = null
    )

    data class Head(
        @SerializedName("data")
        var data: HeadData = HeadData()
    )

    data class HeadData(
        var id: String? = null,
        var title: String? = null,
        var subtitle: String? = null,
        var image: String? = null,
        var type: String? = null,
        var releasedate: String? = null,
        /** Length in seconds. */
        var duration: Long = 0,
        var misc: Misc? = null
    )

    data class Misc(
        var vendor: String? = null,
        var lyricist: List<String>? = null
    )

    data class Body(
        @SerializedName("recomendation")
        var recomendation: ArrayList<RowsItem?>? = null,
        @SerializedName("artist")
        var artist: ArrayList<BodyRowsItemsItem>? = null,
        @SerializedName("playlist")
        var playlist: ArrayList<BodyRowsItemsItem>? = null
    )
}
