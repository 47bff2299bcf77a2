/*
 * Copies a finished download-queue entry into a DownloadedAudio record, stores it, and then runs
 * the follow-up work for that item. The steps run in a fixed order on the caller's thread. First
 * the record is inserted into the database, then a JSON event may be published over the network,
 * then thumbnails are requested for the item and its parent. After that a lyrics download starts
 * in the background, and finally the stored audio and podcast rows are recounted into shared
 * preferences. The queue entry and the activity given to the constructor are the only inputs. The
 * activity supplies the context, the listener check and the application.
 */
package com.ixtania.music.ui.base

import android.text.TextUtils
import cache.CacheDirectoryProvider
import com.ixtania.music.data.database.AppDatabase
import com.ixtania.music.data.model.ContentTypes
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.openActivityWithData
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.music.utils.customview.downloadmanager.model.DownloadQueue
import com.ixtania.music.utils.customview.downloadmanager.model.DownloadedAudio
import app.data.preference.SharedPrefHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import app.util2.AdUnitProvider
import app.util2.LyricsDownloadCoroutine
import app.viewmodel.LiveDataFactory
import java.io.File

/**
 * Holds one queue entry and its hosting activity; each call to invoke repeats every step below for
 * that same entry.
 */
class AddOrUpdateDownloadedAudioLambda(private val queue: DownloadQueue, private val activity: BaseActivity) {
    fun invoke() {
        // Field-by-field copy in which every value comes straight from the queue entry except the
        // two byte counters, which are clamped, so a new column on either model needs its own line
        // here.
        val downloadedAudio = DownloadedAudio()
        downloadedAudio.contentId = queue.contentId
        downloadedAudio.title = queue.title
        downloadedAudio.subTitle = queue.subTitle
        downloadedAudio.playableUrl = queue.playableUrl
        downloadedAudio.downloadUrl = queue.downloadUrl
        downloadedAudio.lyricsUrl = queue.lyricsUrl
        downloadedAudio.downloadManagerId = queue.downloadManagerId
        downloadedAudio.downloadedFilePath = queue.downloadedFilePath
        // Negative sizes are stored as 0, so a total of -1 becomes 0 while 5000 stays 5000; the
        // downloaded-bytes counter on the next statement follows the same rule.
        if (queue.totalDownloadBytes < 0) downloadedAudio.totalDownloadBytes = 0 else downloadedAudio.totalDownloadBytes =
            queue.totalDownloadBytes
        if (queue.downloadedBytes < 0) downloadedAudio.downloadedBytes = 0 else downloadedAudio.downloadedBytes =
            queue.downloadedBytes
        downloadedAudio.downloadStatus = queue.downloadStatus
        downloadedAudio.downloadNetworkType = queue.downloadNetworkType
        downloadedAudio.createdDT = queue.createdDT
        downloadedAudio.parentId = queue.parentId
        downloadedAudio.pName = queue.pName
        downloadedAudio.pType = queue.pType
        downloadedAudio.contentType = queue.contentType
        downloadedAudio.originalAlbumName = queue.originalAlbumName
        downloadedAudio.podcastAlbumName = queue.podcastAlbumName
        downloadedAudio.releaseDate = queue.releaseDate
        downloadedAudio.actor = queue.actor
        downloadedAudio.singer = queue.singer
        downloadedAudio.lyricist = queue.lyricist
        downloadedAudio.genre = queue.genre
        downloadedAudio.subGenre = queue.subGenre
        downloadedAudio.mood = queue.mood
        downloadedAudio.tempo = queue.tempo
        downloadedAudio.language = queue.language
        downloadedAudio.musicDirectorComposer = queue.musicDirectorComposer
        downloadedAudio.releaseYear = queue.releaseYear
        downloadedAudio.category = queue.category
        downloadedAudio.rating = queue.rating
        downloadedAudio.cast_enabled = queue.cast_enabled
        downloadedAudio.ageRating = queue.ageRating
        downloadedAudio.criticRating = queue.criticRating
        downloadedAudio.keywords = queue.keywords
        downloadedAudio.episodeNumber = queue.episodeNumber
        downloadedAudio.seasonNumber = queue.seasonNumber
        downloadedAudio.subtitleEnabled = queue.subtitleEnabled
        downloadedAudio.selectedSubtitleLanguage = queue.selectedSubtitleLanguage
        downloadedAudio.lyricsType = queue.lyricsType
        downloadedAudio.userRating = queue.userRating
        downloadedAudio.videoQuality = queue.videoQuality
        downloadedAudio.audioQuality = queue.audioQuality
        downloadedAudio.label = queue.label
        downloadedAudio.labelId = queue.labelId
        downloadedAudio.isOriginal = queue.isOriginal
        downloadedAudio.contentPayType = queue.contentPayType
        downloadedAudio.itype = queue.itype
        downloadedAudio.type = queue.type
        downloadedAudio.image = queue.image
        downloadedAudio.duration = queue.duration
        downloadedAudio.cast = queue.cast
        downloadedAudio.explicit = queue.explicit
        downloadedAudio.pid = queue.pid
        downloadedAudio.movierights = queue.movierights
        downloadedAudio.attribute_censor_rating = queue.attribute_censor_rating
        downloadedAudio.nudity = queue.nudity
        downloadedAudio.playcount = queue.playcount
        // The formatted count is set here from the numeric playcount and later assigned again from
        // the queue's own f_playcount, and f_fav_count is handled the same way, so the later
        // assignments decide the stored values.
        downloadedAudio.f_playcount = queue.playcount.toString()
        downloadedAudio.s_artist = queue.s_artist
        downloadedAudio.artist = queue.artist
        downloadedAudio.lyricsLanguage = queue.lyricsLanguage
        downloadedAudio.lyricsLanguageId = queue.lyricsLanguageId
        downloadedAudio.lyricsFilePath = queue.lyricsFilePath
        downloadedAudio.fav_count = queue.fav_count
        downloadedAudio.f_fav_count = queue.fav_count.toString()
        downloadedAudio.synopsis = queue.synopsis
        downloadedAudio.description = queue.description
        downloadedAudio.vendor = queue.vendor
        downloadedAudio.countEraFrom = queue.countEraFrom
        downloadedAudio.countEraTo = queue.countEraTo
        downloadedAudio.skipCreditET = queue.skipCreditET
        downloadedAudio.skipCreditST = queue.skipCreditST
        downloadedAudio.skipIntroET = queue.skipIntroET
        downloadedAudio.skipIntroST = queue.skipIntroST
        downloadedAudio.userId = queue.userId
        downloadedAudio.thumbnailPath = queue.thumbnailPath
        downloadedAudio.pSubName = queue.pSubName
        downloadedAudio.pReleaseDate = queue.pReleaseDate
        downloadedAudio.pDescription = queue.pDescription
        downloadedAudio.pNudity = queue.pNudity
        downloadedAudio.pRatingCritics = queue.pRatingCritics
        downloadedAudio.pMovieRights = queue.pMovieRights
        downloadedAudio.pGenre = queue.pGenre
        downloadedAudio.pLanguage = queue.pLanguage
        downloadedAudio.pImage = queue.pImage
        downloadedAudio.heading = queue.heading
        downloadedAudio.downloadAll = queue.downloadAll
        downloadedAudio.f_playcount = queue.f_playcount
        downloadedAudio.f_fav_count = queue.f_fav_count
        downloadedAudio.planName = queue.planName
        downloadedAudio.planType = queue.planType
        downloadedAudio.percentDownloaded = queue.percentDownloaded
        downloadedAudio.downloadRetry = queue.downloadRetry
        downloadedAudio.isFavorite = queue.isFavorite
        downloadedAudio.contentStreamDate = queue.contentStreamDate
        downloadedAudio.contentStreamDuration = queue.contentStreamDuration
        downloadedAudio.contentStartDate = queue.contentStartDate
        downloadedAudio.contentExpiryDate = queue.contentExpiryDate
        downloadedAudio.contentPlayValidity = queue.contentPlayValidity
        downloadedAudio.drmLicense = queue.drmLicense
        downloadedAudio.contentShareLink = queue.contentShareLink
        downloadedAudio.restrictedDownload = queue.restrictedDownload
        downloadedAudio.downloadManagerExoPlayerId = queue.downloadManagerExoPlayerId
        downloadedAudio.source = queue.source

        // A null title throws at this point, before anything is stored; an empty title skips the
        // insert, but every step after this block still runs.
        if (downloadedAudio.title!!.length > 0) {
            val db = AppDatabase.getInstance()
            if (db != null) {
                // The insert happens before the recount at the end, so the stored total includes
                // this item whenever it was saved here.
                db.downloadedAudioDao()?.insertOrReplace(downloadedAudio)
            }
        }

        val contentId = downloadedAudio.contentId
        // The type must be non-null, and it is read before the network check, so a null type
        // throws even when offline.
        val typeId = downloadedAudio.type!!
        CommonUtils.logDebugMessage(
            "isGotoDownloadClicked",
            "BaseActivity-setPostDownloadedContent-isGotoDownloadClicked-" + AdUnitProvider.adUnitId
        )
        // The event is built and published only when the network check passes and the activity has
        // a download listener; otherwise nothing is sent and no retry is made here.
        if (ConnectionUtil(activity).checkNetwork(false)) {
            val jsonObject = JSONObject()
            jsonObject.put("contentId", contentId)
            jsonObject.put("typeId", typeId)
            jsonObject.put("action", true)
            jsonObject.put("module", 4)

            if (activity.downloadListener != null) {
                // The payload is the JSON text, for example
                // {"contentId":...,"typeId":...,"action":true,"module":4}, and it is published
                // against the application rather than the activity.
                LiveDataFactory.publish(activity.application, jsonObject.toString())
            }
        }

        //Save thumbnail
        val albumThumbUrl: String? = downloadedAudio.image?.toString()
        // The target path is the cache directory string followed directly by the name derived from
        // the content id; no separator is added by this code.
        val albumThumbPath: String = (CacheDirectoryProvider.getDirectory(activity.applicationContext).toString() + CacheDirectoryProvider.getFileName(
            downloadedAudio.contentId + ""
        ))

        // The item's thumbnail is requested on every call with the flag false, while the parent's
        // request below passes true.
        CommonUtils.openActivityWithData(activity,
            albumThumbUrl,
            downloadedAudio.contentId.toString(),
            albumThumbPath,
            false)
        // Update thumbnail path of album
        val parentThumnailPath = (CacheDirectoryProvider.getDirectory(activity.applicationContext)
            .toString() + "audio_parent_" + downloadedAudio.parentId + ".thbn")
        // The parent path depends only on parentId, so parentId 7 gives the directory followed by
        // audio_parent_7.thbn. If that file is absent it is requested; if it exists,
        // updateThumbnailPath is given this path and the parentId. Only one of the two branches
        // runs.
        if (!File(parentThumnailPath).exists()) {
            CommonUtils.openActivityWithData(activity,
                albumThumbUrl,
                downloadedAudio.parentId.toString(),
                parentThumnailPath,
                true)
        } else {
            val db = AppDatabase.getInstance()
            if (db != null) {
                val dao = db.downloadedAudioDao()
                dao?.updateThumbnailPath(parentThumnailPath, downloadedAudio.parentId)
            }
        }


        //Save lyrics of audio file
        if (!TextUtils.isEmpty(downloadedAudio.lyricsUrl)) {
            // The extension is taken after the last dot of the URL's final segment, so
            // .../song.lrc for content 42 gives lrc and a path ending audio_lrc_42.lrc; with no
            // dot the extension is empty and the path ends in a bare dot.
            val downloadedAudioFile = File(downloadedAudio.lyricsUrl!!)
            val extension: String = downloadedAudioFile.getName()
                .substringAfterLast('.', "")
            val lyricsFilePath = CacheDirectoryProvider.getDirectory(activity.applicationContext)
                .toString() + "audio_lrc_" + downloadedAudio.contentId + "." + extension

            // The download runs in a new IO-dispatcher scope that is not tied to the activity's
            // lifecycle, so it continues after invoke returns, and its outcome is neither awaited
            // nor checked here.
            CoroutineScope(Dispatchers.IO).launch {
                LyricsDownloadCoroutine(downloadedAudio.lyricsUrl.toString(),lyricsFilePath,downloadedAudio.contentId.toString()).invoke()
            }

        }
        // Any exception while recounting stored audio and podcast items is printed and swallowed
        // here, so it never reaches the caller.
        try {
            var audios: ArrayList<DownloadedAudio>? = null
            val contentTypes =
                arrayOf(ContentTypes.AUDIO.value, ContentTypes.PODCAST.value)
            val db = AppDatabase.getInstance()
            if (db != null) {
                audios =
                    db.downloadedAudioDao()?.getAudioByContentTypes(contentTypes)
            }
            // The preference is written only for a non-empty result, so three rows store 3, while
            // a null or empty list leaves the previously stored total unchanged.
            if (audios != null && audios.isNotEmpty()) SharedPrefHelper.getInstance()
                .setTotalDownloadedAudio(audios.size)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
