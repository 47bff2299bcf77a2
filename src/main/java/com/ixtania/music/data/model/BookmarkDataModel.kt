package com.ixtania.music.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The user's bookmarks (favourites, followed items, watch list, downloads reported) of one module
 * and type: {"data": {"body": {"rows": [{"data": item}...]}}}. The library screens mark rows in
 * place while selecting (isSelected) and the one playing (isCurrentPlaying).
 */
@Parcelize
data class BookmarkDataModel(
    @SerializedName("data")
    var data: Data = Data()
) : Parcelable {

    @Parcelize
    data class Data(
        @SerializedName("body")
        var body: Body = Body()
    ) : Parcelable {

        @Parcelize
        data class Body(
            @SerializedName("rows")
            var rows: ArrayList<Row> = arrayListOf()
        ) : Parcelable {

            @Parcelize
            data class Row(
                @SerializedName("itype")
                var itype: Int? = null,
                @SerializedName("data")
                var data: Data = Data()
            ) : Parcelable {

                @Parcelize
                data class Data(
                    @SerializedName("id")
                    var id: String = "",
                    @SerializedName("title")
                    var title: String? = "",
                    @SerializedName("subtitle")
                    var subtitle: String? = "",
                    @SerializedName("image")
                    var image: String? = "",
                    @SerializedName("type")
                    var type: Int? = null,
                    @SerializedName("releasedate")
                    var releasedate: String? = "",
                    /** Length in seconds. */
                    @SerializedName("duration")
                    var duration: Long? = null,
                    /** Where the user stopped, in seconds. */
                    @SerializedName("durationPlay")
                    var durationPlay: Long? = null,
                    @SerializedName("genre")
                    var genre: List<String>? = null,
                    @SerializedName("episodeinfo")
                    var episodeinfo: String? = "",
                    @SerializedName("misc")
                    var misc: Misc = Misc(),
                    /** Selection while editing the list: 1 not selected, 2 selected (0 not editing). */
                    var isSelected: Int = 0,
                    var isCurrentPlaying: Boolean = false,
                    /** A row of the user's favourites is favourited. */
                    var isFavorite: Boolean? = true
                ) : Parcelable {

                    @Parcelize
                    data class Misc(
                        @SerializedName("explicit")
                        var explicit: Int = 0,
                        @SerializedName("restricted_download")
                        var restricted_download: Int = 1,
                        @SerializedName("movierights")
                        var movierights: List<String>? = null,
                        @SerializedName("attribute_censor_rating")
                        var attributeCensorRating: List<String>? = null,
                        @SerializedName("lang")
                        var lang: List<String>? = null,
                        @SerializedName("artist")
                        var artist: List<String>? = null,
                        @SerializedName("s_artist")
                        var sArtist: List<String>? = null,
                        @SerializedName("p_name")
                        var p_name: List<String>? = null,
                        @SerializedName("pid")
                        var pid: List<String>? = null,
                        @SerializedName("actorf")
                        var actorf: List<String>? = null,
                        @SerializedName("singerf")
                        var singerf: List<String>? = null,
                        @SerializedName("musicdirectorf")
                        var musicdirectorf: List<String>? = null,
                        @SerializedName("lyricistf")
                        var lyricistf: List<String>? = null,
                        @SerializedName("tempo")
                        var tempo: List<String>? = null,
                        @SerializedName("mood")
                        var mood: String? = "",
                        @SerializedName("description")
                        var description: String? = "",
                        @SerializedName("synopsis")
                        var synopsis: String? = "",
                        @SerializedName("nudity")
                        var nudity: String? = "",
                        @SerializedName("vendor")
                        var vendor: String? = "",
                        @SerializedName("rating_critic")
                        var ratingCritic: String? = "",
                        @SerializedName("fav_count")
                        var favCount: String? = "",
                        @SerializedName("playcount")
                        var playcount: String? = "",
                        @SerializedName("episodeCount")
                        var episodeCount: Int? = null,
                        @SerializedName("share")
                        var share: String? = ""
                    ) : Parcelable
                }
            }
        }
    }
}
