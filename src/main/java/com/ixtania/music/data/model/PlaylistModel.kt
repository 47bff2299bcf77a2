package com.ixtania.music.data.model

import android.os.Parcelable
import androidx.media3.exoplayer.ExoPlayer
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * A detail page as the content API answers it (album, playlist, chart, podcast, show):
 * {"data": {"head": {"data": {...}}, "body": {"rows": [...]}}}. The head describes the page's
 * content; each body row is one list entry (a track, an episode, a season of a show ...).
 * Every field has a default so Gson leaves absent keys empty.
 */
@Parcelize
data class PlaylistModel(
    @SerializedName("data")
    var data: Data? = Data()
) : Parcelable {

    @Parcelize
    data class Data(
        @SerializedName("head")
        var head: Head = Head(),
        @SerializedName("body")
        var body: Body = Body()
    ) : Parcelable {

        @Parcelize
        data class Head(
            @SerializedName("data")
            var data: Data = Data(),
            /** The head's kind (a downloaded mix rebuilt offline is 2). */
            @SerializedName("itype")
            var itype: Int? = null,
            @SerializedName("headData")
            var headData: Data? = null,
            @SerializedName("id")
            var id: String? = "",
            @SerializedName("title")
            var title: String? = "",
            @SerializedName("image")
            var image: String? = "",
            @SerializedName("type")
            var type: String? = "",
            @SerializedName("trailer_url")
            var trailer_url: String = "",
            /** A shorts series' metadata, which the shorts player's events read. */
            @SerializedName("description")
            var description: String? = "",
            @SerializedName("genre")
            var genre: List<String>? = null,
            @SerializedName("lang")
            var lang: List<String>? = null,
            @SerializedName("releasedate")
            var releasedate: String? = "",
            @SerializedName("attribute_censor_rating")
            var attributeCensorRating: List<String>? = null
        ) : Parcelable {

            /** The page's own item: what it is, its artwork and its metadata. */
            @Parcelize
            data class Data(
                @SerializedName("id")
                var id: String? = "",
                @SerializedName("uid")
                var uid: String? = "",
                @SerializedName("title")
                var title: String? = "",
                @SerializedName("subtitle")
                var subtitle: String? = "",
                @SerializedName("image")
                var image: String? = "",
                @SerializedName("type")
                var type: String? = "",
                @SerializedName("handlename")
                var handlename: String? = "",
                @SerializedName("releasedate")
                var releasedate: String? = "",
                @SerializedName("genre")
                var genre: List<String>? = null,
                @SerializedName("category")
                var category: List<String>? = null,
                @SerializedName("misc")
                var misc: Misc? = null,
                /** A video playlist's (type 88888) videos, in play order. */
                @SerializedName("items")
                var items: ArrayList<BodyRowsItemsItem?>? = null,
                /** The page's sticky ad unit (a brand page's, SelreToPageObserver). */
                @SerializedName("adsId")
                var adsId: String? = "",
                /** The page's layout: "v2" shows the art large, without the details block. */
                @SerializedName("variant")
                var variant: String? = null
            ) : Parcelable {
                /** The subtitle under the name a brand page reads it. */
                val subTitle: String? get() = subtitle
            }
        }

        @Parcelize
        data class Body(
            @SerializedName("rows")
            var rows: ArrayList<Row> = arrayListOf()
        ) : Parcelable {

            /** One list entry: a content item (data), a bucket of items, or a show's seasons. */
            @Parcelize
            data class Row(
                @SerializedName("itype")
                var itype: Int? = null,
                @SerializedName("id")
                var id: String? = "",
                @SerializedName("uId")
                var uId: String? = "",
                @SerializedName("name")
                var name: String? = "",
                @SerializedName("width")
                var width: Int? = 0,
                @SerializedName("height")
                var height: Int? = 0,
                @SerializedName("profileImage")
                var profileImage: String? = "",
                @SerializedName("alternateProfileImage")
                var alternateProfileImage: String? = "",
                @SerializedName("followerCount")
                var followerCount: String? = "",
                @SerializedName("items")
                var items: ArrayList<BodyRowsItemsItem?>? = null,
                @SerializedName("seasons")
                var seasons: ArrayList<Season> = arrayListOf(),
                @SerializedName("data")
                var data: Data? = null,
                /** Selection on the list screen, not from the server. */
                var isSelected: Int? = 0,
                /** The ad unit of an ad row put into a song list (itype 1011), not from the server. */
                var adUnitId: String? = null,
                /** A show's cast (actors), shown in its casting tab (TVCastingShowFragment). */
                @SerializedName("info")
                var info: Info? = null
            ) : Parcelable {

                @Parcelize
                data class Info(
                    @SerializedName("cast")
                    var cast: ArrayList<Cast>? = null
                ) : Parcelable {

                    /** One cast member: an artist page's id, name and picture. */
                    @Parcelize
                    data class Cast(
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
                            @SerializedName("image")
                            var image: String? = "",
                            @SerializedName("type")
                            var type: String? = "",
                            @SerializedName("variant_details")
                            var variantDetails: String? = ""
                        ) : Parcelable
                    }
                }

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
                    @SerializedName("releasedate")
                    var releasedate: String? = "",
                    @SerializedName("genre")
                    var genre: List<String>? = null,
                    @SerializedName("misc")
                    var misc: Misc? = null,
                    /** Whether the user has this item among favourites (set by the screens). */
                    var isFavorite: Boolean? = false,
                    /** Whether this is the song now playing (set by the screens). */
                    var isCurrentPlaying: Boolean = false,
                    /** The length in seconds (a video row shows it as MM:SS). */
                    @SerializedName("duration")
                    var duration: String? = ""
                ) : Parcelable {

                    /** [isFavorite] under the name the album's bookmark step sets it by. */
                    var favorite: Boolean?
                        get() = isFavorite
                        @JvmName("setFavoriteMark")
                        set(value) { isFavorite = value }

                    @Parcelize
                    data class Misc(
                        @SerializedName("movierights")
                        var movierights: List<String>? = null,
                        @SerializedName("restricted_download")
                        var restricted_download: Int = 1,
                        @SerializedName("explicit")
                        var explicit: Int? = 0,
                        @SerializedName("f_playcount")
                        var f_playcount: String? = "",
                        @SerializedName("f_fav_count")
                        var f_FavCount: String? = "",
                        @SerializedName("lang")
                        var lang: List<String>? = null,
                        @SerializedName("url")
                        var url: String? = "",
                        @SerializedName("tracks")
                        var tracks: ArrayList<Track>? = null,
                        @SerializedName("attribute_censor_rating")
                        var attributeCensorRating: List<String>? = null,
                        @SerializedName("description")
                        var description: String? = null,
                        /** The item's share link (a short's share sends it). */
                        @SerializedName("share")
                        var share: String? = null,
                        /** The song's credits and tags, as the playlist recommendations copy them (CallbackRouter kind 20). */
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
                        @SerializedName("lyricistf")
                        var lyricistf: List<String>? = null,
                        @SerializedName("pid")
                        var pid: List<String>? = null,
                        @SerializedName("p_name")
                        var p_name: List<String>? = null,
                        @SerializedName("tempo")
                        var tempo: List<String>? = null,
                        @SerializedName("mood")
                        var mood: String? = "",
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
                        var ratingCritic: Double = 0.0
                    ) : Parcelable {

                        /** An episode of the item (an audiobook's row; itype 1013 is a native ad's slot). */
                        @Parcelize
                        data class Track(
                            @SerializedName("data")
                            var data: Data = Data(),
                            @SerializedName("itype")
                            var itype: Int = 0,
                            @SerializedName("adUnitId")
                            var adUnitId: String = ""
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
                                @SerializedName("releasedate")
                                var releasedate: String? = "",
                                @SerializedName("type")
                                var type: Int? = 0,
                                @SerializedName("duration")
                                var duration: String? = "",
                                @SerializedName("misc")
                                var misc: Misc = Misc()
                            ) : Parcelable
                        }
                    }
                }

                /** One season of a show, with its episodes in data.misc.tracks. */
                @Parcelize
                data class Season(
                    @SerializedName("data")
                    var data: SeasonData = SeasonData()
                ) : Parcelable {

                    @Parcelize
                    data class SeasonData(
                        @SerializedName("id")
                        var id: String? = "",
                        @SerializedName("title")
                        var title: String? = "",
                        @SerializedName("misc")
                        var misc: Misc = Misc()
                    ) : Parcelable {

                        @Parcelize
                        data class Misc(
                            @SerializedName("tracks")
                            var tracks: ArrayList<Track> = arrayListOf()
                        ) : Parcelable {

                            /** An episode (or trailer) of the season. */
                            @Parcelize
                            data class Track(
                                @SerializedName("data")
                                var data: TrackData = TrackData()
                            ) : Parcelable {

                                @Parcelize
                                data class TrackData(
                                    @SerializedName("id")
                                    var id: String = "",
                                    @SerializedName("title")
                                    var title: String? = "",
                                    @SerializedName("name")
                                    var name: String? = "",
                                    @SerializedName("subtitle")
                                    var subTitle: String? = "",
                                    @SerializedName("type")
                                    var type: String? = "",
                                    /** Milliseconds: the shorts player sets it to the position where playback ended. */
                                    @SerializedName("duration")
                                    var duration: Long = 0,
                                    @SerializedName("season_id")
                                    var season_id: String = "",
                                    @SerializedName("episode")
                                    var episode: String = "",
                                    @SerializedName("episodeNumber")
                                    var episodeNumber: String? = "",
                                    /** The episode's streams: each a quality (key) and its URL (data). */
                                    @SerializedName("playable")
                                    var playable: ArrayList<Playable> = arrayListOf(),
                                    @SerializedName("trailerUrl")
                                    var trailerUrl: String = "",
                                    @SerializedName("hastags")
                                    var hastags: String = "",
                                    @SerializedName("isTrailer")
                                    var isTrailer: Boolean = false,
                                    @SerializedName("misc")
                                    var misc: Row.Data.Misc = Row.Data.Misc(),
                                    /** On the user's watch list (set by the screens). */
                                    var isWatchList: Boolean = false,
                                    var isSelected: Boolean = false,
                                    var isFinished: Boolean = false,
                                    var isPlay: Boolean = false,
                                    @SerializedName("image")
                                    var image: String? = ""
                                ) : Parcelable {
                                    /** The player preloading this episode in the shorts feed; never sent or parcelled. */
                                    @IgnoredOnParcel
                                    @Transient
                                    var prePlayer: ExoPlayer? = null

                                    @Parcelize
                                    data class Playable(
                                        @SerializedName("key")
                                        var key: String = "",
                                        @SerializedName("data")
                                        var data: String = ""
                                    ) : Parcelable
                                }
                            }
                        }
                    }
                }
            }

            /** An entry of the event page's purchase history list (TicketAdapter's items). */
            class Similar
        }
    }
}

/** The head item's metadata shared by the detail pages. */
@Parcelize
data class Misc(
    @SerializedName("movierights")
    var movierights: List<String>? = null,
    @SerializedName("genre")
    var genre: List<String>? = null,
    @SerializedName("restricted_download")
    var restricted_download: Int = 1,
    @SerializedName("explicit")
    var explicit: Int? = 0,
    @SerializedName("attribute_censor_rating")
    var attributeCensorRating: List<String>? = null,
    @SerializedName("lang")
    var lang: List<String>? = null,
    @SerializedName("description")
    var description: String? = "",
    @SerializedName("url")
    var url: String? = "",
    @SerializedName("pid")
    var pid: List<String>? = null,
    @SerializedName("p_name")
    var pName: List<String>? = null,
    @SerializedName("artist")
    var artist: List<String>? = null,
    @SerializedName("s_artist")
    var sArtist: List<String>? = null,
    @SerializedName("singerf")
    var singerf: List<String>? = null,
    @SerializedName("musicdirectorf")
    var musicdirectorf: List<String>? = null,
    @SerializedName("actorf")
    var actorf: List<String>? = null,
    @SerializedName("lyricist")
    var lyricist: List<String>? = null,
    @SerializedName("tempo")
    var tempo: List<String>? = null,
    @SerializedName("mood")
    var mood: String? = "",
    @SerializedName("share")
    var share: String? = "",
    @SerializedName("synopsis")
    var synopsis: String? = "",
    @SerializedName("f_playcount")
    var f_playcount: String? = "",
    @SerializedName("f_fav_count")
    var f_FavCount: String? = "",
    @SerializedName("episodeCount")
    var episodeCount: Int? = 0,
    /** The label a page credits ("By …"). */
    @SerializedName("vendor")
    var vendor: String? = null,
    /** How many songs the page holds. */
    @SerializedName("items")
    var items: Int? = null,
    /** A sample (trailer) to listen to, if the item has one. */
    @SerializedName("trailer")
    var trailer: String? = null
) : Parcelable {
    /** [f_FavCount] as the chart page's details step reads it. */
    val favCount: String? get() = f_FavCount
}
