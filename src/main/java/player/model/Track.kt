package player.model

import android.graphics.Bitmap
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import com.ixtania.music.data.model.ContentTypes
import com.ixtania.music.data.model.DetailPages
import com.ixtania.myplay.activity.R
import java.io.Serializable

/**
 * Describes a content item present in the player queue.
 */
@Keep
class Track(
    var uniquePosition: Long = 0,

    /**
     * Content Id of the track
     */
    var trackId: Long = 0,

    /**
     * Title of the track
     */
    var title: String = "",

    /**
     * Subtitle of the track
     */
    var subTitle: String = "",

    /**
     * Image Url of the track
     */
    var image: String = "",

    /**
     * Stream Url of track
     */
    var url: String = "",

    /**
     * Drm url of track
     */
    var drmLicence: String = "",

    /**
     * Image Bitmap for track
     */
    @Transient
    var albumArtBitmap: Bitmap? = null,

    /**
     * Status bar color for the track
     */
    @ColorInt var statusBarColor: Int? = 0,

    /**
     * A resource id for a default albumArtBitmap
     */
    @DrawableRes var defaultAlbumArtRes: Int = R.drawable.ic_audiotrack,

    /**
     * A playable model needs to have information on its current state
     */
    var state: PlayState = PlayState.IN_QUEUE,

    /**
     * Lyrics url of track
     */
    var songLyricsUrl: String = "",

    /**
     * Heading of track
     */
    var heading: String = "",

    /**
     * Artist Name of Track
     */
    var artistName: String = "",

    /**
     * Player type of track
     */
    var playerType: String? = null,

    /**
     * Liked state for player
     */
    var isLiked: Boolean = false,

    /**
     * Downloaded state for player
     */
    var isDownloaded: Boolean = false,

    /**
     * Parent Id of track
     */
    var parentId: String? = null,

    /**
     * PName: to track parent screen name
     */
    var pName: String = "",

    /**
     * PSubName: to track parent screen subtitle name
     */
    var pSubName: String = "",

    /**
     *  PImage: to track parent screen image
     */
    var pImage: String = "",

    /**
     * PType: to track parent screen page type
     */
    var pType: Int = DetailPages.EMPTY_PAGE.value,

    /**
     * Content Type: to track type of a track
     */
    var contentType: Int = ContentTypes.NONE.value,

    var explicit: Int = 0,


    var restrictedDownload: Int = 0,


    var attributeCensorRating: String = "",
    /**
     * Id of track
     */
    var pid: String = "",

    /**
     * share url of track
     */
    var shareUrl: String = "",

    /**
     * favCount of track
     */
    var favCount: String = "",


    var urlKey: String = "",

    var onErrorPlayableUrl: String = "",

    var movierights: String = "",
) : Serializable {

    override fun toString(): String {
        return "Track(uniquePosition=$uniquePosition, id=$trackId, title=$title, subTitle=$subTitle," +
                " image=$image, url=$url, drmlicence=$drmLicence, albumArtBitmap=$albumArtBitmap, statusBarColor=$statusBarColor, defaultAlbumArtRes=$defaultAlbumArtRes, " +
                "state=$state, songLyricsUrl=$songLyricsUrl, heading=$heading, artistName=$artistName, playerType=$playerType, " +
                "isLiked=$isLiked, isDownloaded=$isDownloaded, parentId=$parentId, pName=$pName," +
                " pSubName=$pSubName, pImage=$pImage, pType=$pType, contentType=$contentType, explicit=$explicit, " +
                "restrictedDownload=$restrictedDownload, attributeCensorRating='$attributeCensorRating')"
    }

    /** Where the track is played from ("AMOD" for the device's own songs). */
    var source: String = ""

    /** The page the track was played from (pType), as the player's way back to it reads it. */
    var sourcePage: Int
        get() = pType
        set(value) { pType = value }

    // The same values under the names the queue, download and player callers read them by
    // (toString already shows trackId as id and drmLicence as drmlicence).
    var id: Long
        get() = trackId
        set(value) { trackId = value }

    val contentId: String
        get() = trackId.toString()

    var displayTitle: String
        get() = title
        set(value) { title = value }

    var subtitle: String?
        get() = subTitle
        set(value) { subTitle = value ?: "" }

    var drmToken: String?
        get() = drmLicence
        set(value) { drmLicence = value ?: "" }

    var drmLicense: String?
        get() = drmLicence
        set(value) { drmLicence = value ?: "" }

    var lyricsUrl: String?
        get() = songLyricsUrl
        set(value) { songLyricsUrl = value ?: "" }

    var movieRights: String?
        get() = movierights
        set(value) { movierights = value ?: "" }

    var artist: String?
        get() = artistName
        set(value) { artistName = value ?: "" }

    var imageUrl: String?
        get() = image
        set(value) { image = value ?: "" }

    var isFavorite: Boolean
        get() = isLiked
        set(value) { isLiked = value }

    /** The kind of page the track was queued from (DetailPages), as the queue reads it. */
    var pageType: Int
        get() = pType
        set(value) { pType = value }

    /** The parent (album, playlist) under the names the detail pages set it by. */
    var parentName: String?
        get() = pName
        set(value) { pName = value ?: "" }
    var parentSubName: String?
        get() = pSubName
        set(value) { pSubName = value ?: "" }
    var parentImage: String?
        get() = pImage
        set(value) { pImage = value ?: "" }

    /** The list the track is played from, shown as its heading. */
    var playlistName: String?
        get() = heading
        set(value) { heading = value ?: "" }

    /** The item's own type in the catalog ("21" a song). */
    var subType: String = ""

    /** The content's type under the name the home's direct play (setDirectPlayableContentListData) sets it by. */
    var type: String?
        get() = playerType
        set(value) { playerType = value }

    /** The censor ratings under the name the same step sets them by. */
    var attributeCensorRatingList: String
        get() = attributeCensorRating
        set(value) { attributeCensorRating = value }

    /** The plans the track is restricted to (movierights, comma-separated); empty when free. */
    val rights: List<String>
        get() = movierights.split(",").filter { it.isNotBlank() }
}
