package com.ixtania.music.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import app.body.Misc2
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class BodyDataItem(
    @SerializedName("id")
    var id: String?="",

    @SerializedName("uid")
    var uid: String?="",

    /** The item's running number in a "more" page (CallbackDispatcher4 kind 25 sets it). */
    @SerializedName("sequence")
    var sequence: Int? = null,

    @SerializedName("handleName")
    var handleName: String?="",

    @SerializedName("identifier")
    var identifier: String?="",

    @SerializedName("moodid")
    var moodid: String?="",

    @SerializedName("title")
    var title: String?="",

    var options: ArrayList<String>? = arrayListOf(),

    @SerializedName("subtitle")
    var subTitle: String?="",

    @SerializedName("type")
    var type: String?="",

    @SerializedName("deeplink_url")
    var deeplink_url: String?="",

    @SerializedName("deeplink_action")
    var deeplink_action: Boolean?=false,

    @SerializedName("duration")
    var duration: String?="",

    @SerializedName("misc")
    var misc: Misc2?=null,

    @SerializedName("image")
    var image: String="",

    @SerializedName("internal")
    var internal: Boolean=false,

    @SerializedName("isSelreTo")
    var isSelreTo: Boolean=false,

    @SerializedName("deepLink")
    var deepLink: String="",

    @SerializedName("date")
    var date: String="",

    @SerializedName("endDate")
    var endDate: String="",

    @SerializedName("continueStatus")
    var continueStatus: Boolean=false,

    var movierights: List<String>?= ArrayList(),
    var width: Int?=0,
    var height: Int?=0,
    var ratio: Float?=0f,
    var images: List<String> = ArrayList(),
    var location: String?="",

    @SerializedName("genre")
    var genre: List<String>?= emptyList(),

    @SerializedName("duration_play")
    var durationPlay: Number?=0,

    @SerializedName("variant")
    var variant: String="",

    @SerializedName("itype")
    var itype: Int?=null,

    @SerializedName("variant-images")
    var variant_images: List<String>?=null,

    var isVisible: Boolean=true,

    @SerializedName("releasedate")
    var releasedate: String?="",

    /** Download state shown on the tile ("0" none, "2" running, "4" done), not from the server. */
    var downloading: String?="",

    /** The rows loaded for this bucket, kept with it once fetched. */
    var playlistSongList: ArrayList<PlaylistModel.Data.Body.Row>?=null,

    /** This item is the track now playing (marked by the screens, not from the server). */
    var isCurrentPlaying: Boolean=false,

    /** A banner tile's buttons (its id is the label: "Play Now", "Subscribe Now" …; "Download"/"Follow"). */
    var primaryCta: PrimaryCta?=null,
    var secondaryCta: String?="",
    var contentTypeId: String?="",

    /** A video tile's trailer, played in its banner page when playTrailer says so. */
    var trailer: String?="",
    var playTrailer: Boolean=false,

    /** The tile's secondary action taken (followed, or its download asked for), not from the server. */
    var isFollow: Boolean=false,

    /** An offline event tile's event name. */
    @SerializedName("eventName")
    var eventName: String?=null,

    /** A tile's motion clip, played while its bucket row settles on it (BucketParentAdapter). */
    @SerializedName("motion_url")
    var motion_url: String?=""

): Parcelable {
    /** The tile's clip player while its row plays it, and whether it is the one playing (not from the server). */
    @IgnoredOnParcel @Transient var player: ExoPlayer? = null
    @IgnoredOnParcel @Transient var play: Boolean = false
    /** The subtitle under the name the collection page's song row reads it by. */
    val subtitle: String? get() = subTitle
}
