package com.ixtania.music.data.model

import com.google.gson.annotations.SerializedName

/** The user's library list (playlists and saved items): {"success", "rows": [{"data", "itype", "public"}]}. */
data class LibraryAllRespModel(
    @SerializedName("success")
    var success: String? = null,
    @SerializedName("rows")
    var rows: ArrayList<Row>? = null
) {
    data class Row(
        @SerializedName("data")
        var data: Data = Data(),
        @SerializedName("itype")
        var itype: Int = 0,
        @SerializedName("public")
        var isPublic: Boolean = false
    ) {
        data class Data(
            @SerializedName("id")
            var id: String = "",
            @SerializedName("title")
            var title: String = "",
            @SerializedName("subtitle")
            var subtitle: String = "",
            @SerializedName("image")
            var image: String = "",
            @SerializedName("type")
            var type: Int = 0,
            @SerializedName("duration")
            var duration: Int = 0,
            @SerializedName("releasedate")
            var releasedate: String = "",
            @SerializedName("misc")
            var misc: Misc = Misc()
        ) {
            data class Misc(
                @SerializedName("attribute_censor_rating")
                var attributeCensorRating: ArrayList<String> = ArrayList(),
                @SerializedName("movierights")
                var movierights: ArrayList<String> = ArrayList(),
                @SerializedName("description")
                var description: String = "",
                @SerializedName("f_fav_count")
                var favCount: String? = null,
                @SerializedName("nudity")
                var nudity: String = "",
                @SerializedName("playcount")
                var playcount: String = "",
                @SerializedName("ratingCritic")
                var ratingCritic: Int = 0,
                @SerializedName("synopsis")
                var synopsis: String = ""
            )
        }
    }
}
