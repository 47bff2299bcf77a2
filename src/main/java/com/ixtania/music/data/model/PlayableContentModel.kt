package com.ixtania.music.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * What the player needs to play one item (song, video, episode, movie), as the playable-content
 * API answers it: {"data": {"head": {"headData": {..., "misc": {url, downloadLink, sl ...}}}}}.
 * A new instance holds the whole empty chain, so the offline paths can fill a downloaded item's
 * id, file and licence in place.
 */
@Parcelize
data class PlayableContentModel(
    @SerializedName("data")
    var data: Data = Data()
) : Parcelable {

    @Parcelize
    data class Data(
        @SerializedName("head")
        var head: Head = Head()
    ) : Parcelable {

        @Parcelize
        data class Head(
            @SerializedName("headData")
            var headData: HeadData = HeadData(),
            @SerializedName("itype")
            var itype: Int? = null
        ) : Parcelable {

            @Parcelize
            data class HeadData(
                @SerializedName("id")
                var id: String = "",
                @SerializedName("title")
                var title: String = "",
                @SerializedName("subtitle")
                var subtitle: String = "",
                @SerializedName("image")
                var image: String = "",
                @SerializedName("playble_image")
                var playble_image: String = "",
                @SerializedName("type")
                var type: Int = 0,
                @SerializedName("releasedate")
                var releasedate: String? = "",
                @SerializedName("duration")
                var duration: String = "",
                @SerializedName("genre")
                var genre: List<String> = emptyList(),
                @SerializedName("subgenre_name")
                var subgenre_name: List<String> = emptyList(),
                @SerializedName("category")
                var category: List<String> = emptyList(),
                @SerializedName("misc")
                var misc: Misc = Misc()
            ) : Parcelable {

                @Parcelize
                data class Misc(
                    /** The stream (or, offline, the local file) to play. */
                    @SerializedName("url")
                    var url: String? = "",
                    @SerializedName("downloadLink")
                    var downloadLink: DownloadLink = DownloadLink(),
                    /** Lyrics and subtitle files. */
                    @SerializedName("sl")
                    var sl: Sl = Sl(),
                    @SerializedName("skipIntro")
                    var skipIntro: SkipIntro? = null,
                    @SerializedName("explicit")
                    var explicit: Int = 0,
                    @SerializedName("restricted_download")
                    var restricted_download: Int = 1,
                    @SerializedName("movierights")
                    var movierights: List<String> = emptyList(),
                    @SerializedName("attribute_censor_rating")
                    var attributeCensorRating: List<String> = emptyList(),
                    @SerializedName("pName")
                    var pName: List<String> = emptyList(),
                    @SerializedName("pid")
                    var pid: List<String> = emptyList(),
                    @SerializedName("lang")
                    var lang: List<String> = emptyList(),
                    @SerializedName("keywords")
                    var keywords: List<String> = emptyList(),
                    @SerializedName("tempo")
                    var tempo: List<String> = emptyList(),
                    @SerializedName("singerf")
                    var singerf: List<String> = emptyList(),
                    @SerializedName("actorf")
                    var actorf: List<String> = emptyList(),
                    @SerializedName("musicdirectorf")
                    var musicdirectorf: List<String> = emptyList(),
                    @SerializedName("lyricistf")
                    var lyricistf: List<String> = emptyList(),
                    @SerializedName("lyricist")
                    var lyricist: List<String> = emptyList(),
                    @SerializedName("artist")
                    var artist: List<String> = emptyList(),
                    @SerializedName("s_artist")
                    var sArtist: List<String> = emptyList(),
                    @SerializedName("mood")
                    var mood: String? = "",
                    @SerializedName("description")
                    var description: String? = "",
                    @SerializedName("synopsis")
                    var synopsis: String? = "",
                    @SerializedName("cast")
                    var cast: String? = "",
                    @SerializedName("nudity")
                    var nudity: String? = "",
                    @SerializedName("vendor")
                    var vendor: String? = "",
                    @SerializedName("vendorid")
                    var vendorid: String? = "",
                    /** The item's share link. */
                    @SerializedName("share")
                    var share: String = "",
                    @SerializedName("rating_critic")
                    var ratingCritic: String? = "",
                    @SerializedName("rating_user")
                    var rating_user: String? = "",
                    @SerializedName("fav_count")
                    var favCount: String? = "",
                    @SerializedName("f_fav_count")
                    var f_fav_count: String? = "",
                    @SerializedName("playcount")
                    var playcount: String? = "",
                    @SerializedName("count_era_from")
                    var countEraFrom: String? = "",
                    @SerializedName("count_era_to")
                    var countEraTo: String? = ""
                ) : Parcelable {

                    /** Where a download is fetched from: the DRM-protected file and its licence. */
                    @Parcelize
                    data class DownloadLink(
                        @SerializedName("drm")
                        var drm: Drm = Drm(),
                        @SerializedName("mdn")
                        var mdn: Drm = Drm()
                    ) : Parcelable {
                        @Parcelize
                        data class Drm(
                            @SerializedName("url")
                            var url: String = "",
                            @SerializedName("token")
                            var token: String? = ""
                        ) : Parcelable
                    }

                    @Parcelize
                    data class Sl(
                        @SerializedName("lyric")
                        var lyric: Lyric = Lyric(),
                        @SerializedName("subtitle")
                        var subtitle: SubtitleItem? = null
                    ) : Parcelable {
                        @Parcelize
                        data class Lyric(
                            @SerializedName("link")
                            var link: String? = "",
                            @SerializedName("lang")
                            var lang: String? = "",
                            @SerializedName("langId")
                            var langId: Int? = null
                        ) : Parcelable

                        /** A subtitle file in one language; selected marks the one shown. */
                        @Parcelize
                        data class SubtitleItem(
                            @SerializedName("link")
                            var link: String? = "",
                            @SerializedName("lang")
                            var lang: String? = "",
                            @SerializedName("langId")
                            var langId: Int? = null,
                            var selected: Boolean = false
                        ) : Parcelable {
                            /** selected, under the name the subtitle lists use. */
                            var isSelected: Boolean
                                get() = selected
                                @JvmName("setIsSelected")
                                set(value) {
                                    selected = value
                                }
                        }
                    }

                    /** Where the intro and the credits start and end, in seconds. */
                    @Parcelize
                    data class SkipIntro(
                        @SerializedName("skipCreditET")
                        var skipCreditET: Long? = 0,
                        @SerializedName("skipCreditST")
                        var skipCreditST: Long? = 0,
                        @SerializedName("skipIntroET")
                        var skipIntroET: Long? = 0,
                        @SerializedName("skipIntroST")
                        var skipIntroST: Long? = 0
                    ) : Parcelable
                }
            }
        }
    }
}
