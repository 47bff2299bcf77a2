package com.ixtania.music.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Songs like a given one: {"data": {"body": {"similar": [{"itype", "data": {...}}...]}}}. The
 * lists mark songs in place while the user picks them (isSelected: 1 not picked, 2 picked).
 */
@Parcelize
data class RecommendedSongListRespModel(
    @SerializedName("data")
    var data: Data? = Data()
) : Parcelable {

    @Parcelize
    data class Data(
        @SerializedName("body")
        var body: Body? = Body()
    ) : Parcelable {

        @Parcelize
        data class Body(
            @SerializedName("similar")
            var similar: ArrayList<Similar>? = arrayListOf()
        ) : Parcelable {

            @Parcelize
            data class Similar(
                @SerializedName("itype")
                var itype: Int? = null,
                @SerializedName("data")
                var data: Data? = null
            ) : Parcelable {

                @Parcelize
                data class Data(
                    @SerializedName("id")
                    var id: String? = "",
                    @SerializedName("title")
                    var title: String? = "",
                    @SerializedName("subtitle")
                    var subtitle: String? = "",
                    @SerializedName("image")
                    var image: String? = "",
                    @SerializedName("playble_image")
                    var playble_image: String? = "",
                    @SerializedName("type")
                    var type: String? = "",
                    @SerializedName("duration")
                    var duration: String? = "",
                    @SerializedName("releasedate")
                    var releasedate: String? = "",
                    @SerializedName("genre")
                    var genre: List<String>? = null,
                    @SerializedName("misc")
                    var misc: Misc? = null,
                    var isSelected: Int = 1
                ) : Parcelable {

                    @Parcelize
                    data class Misc(
                        @SerializedName("explicit")
                        var explicit: Int? = 0,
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
                        @SerializedName("actorf")
                        var actorf: List<String>? = null,
                        @SerializedName("singerf")
                        var singerf: List<String>? = null,
                        @SerializedName("musicdirectorf")
                        var musicdirectorf: List<String>? = null,
                        @SerializedName("lyricist")
                        var lyricist: List<String>? = null,
                        @SerializedName("pid")
                        var pid: List<String>? = null,
                        @SerializedName("pName")
                        var pName: List<String>? = null,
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
                        @SerializedName("fav_count")
                        var favCount: String? = "",
                        @SerializedName("playcount")
                        var playcount: String? = "",
                        @SerializedName("rating_critic")
                        var ratingCritic: Int? = null
                    ) : Parcelable
                }
            }
        }
    }
}
