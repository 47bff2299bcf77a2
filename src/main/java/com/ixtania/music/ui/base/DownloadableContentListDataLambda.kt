/*
 * Fills the download-queue entry at BaseActivity.currentDownloadingIndex with URLs and metadata
 * from a fetched content model, then starts or continues that entry's download. It relies on state
 * held by the activity: the static index, the activity's downloadQueueList, its dialog callbacks
 * (used as the download tracker), and its intent. After the entry is saved to the database and
 * passed back to the activity, the flow splits on content type. Audio-like types hand the download
 * URL to the cache provider and start the activity's download queue. Every other type is resolved
 * to a media item and checked against the tracker, which can finish a completed download, reopen
 * the download dialog, or resume stalled downloads. Any exception ends the run with a log line.
 */
package com.ixtania.music.ui.base

import android.net.Uri
import android.text.TextUtils
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadService
import app.download.DownloadHelper
import app.download.MediaIntentHelper
import player.model.Track
import cache.CacheDirectoryProvider
import app.util2.DateUtils2
import app.util2.DownloadMediaItemsFetcher
import com.ixtania.music.data.database.AppDatabase
import com.ixtania.music.data.model.ContentTypes
import com.ixtania.music.data.model.DownloadableContentModel
import com.ixtania.music.player.download.DemoDownloadService
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.customview.downloadmanager.model.DownloadQueue
import com.ixtania.music.utils.customview.downloadmanager.model.DownloadedAudio
import app.data.preference.SharedPrefHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/**
 * Implements a suspend function type taking a CoroutineScope, so an instance can be passed
 * wherever such a block is expected; the body never uses the scope argument.
 */
internal class DownloadableContentListDataLambda(
    private val model: DownloadableContentModel,
    private val activity: BaseActivity,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Any exception thrown in this block is caught and logged, so a failure at any step ends
     * processing of this item with a log line and without reaching the download start.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // download url and drm token are each picked from drm, then mdn, independently
            var downloadUrl: String? = ""
            // Starts as an empty string; it stays empty when neither the drm nor the mdn token has
            // text, and is only null if an assigned token is.
            var drmLicense: String? = ""
            // The playable URL is always misc.url, whichever link becomes the download URL.
            val playable_url = model.data.head.headData.misc.url
            if (!TextUtils.isEmpty(model.data.head.headData.misc.downloadLink.drm.url)) {
                downloadUrl = model.data.head.headData.misc.downloadLink.drm.url
            } else if (!TextUtils.isEmpty(model.data.head.headData.misc.downloadLink.mdn.url)) {
                downloadUrl = model.data.head.headData.misc.downloadLink.mdn.url
            } else if (!TextUtils.isEmpty(model.data.head.headData.misc.url)) {
                // The download URL falls back to misc.url when both download links are empty, so
                // for such items the download URL and the playable URL are the same.
                downloadUrl = model.data.head.headData.misc.url
            }
            if (!TextUtils.isEmpty(model.data.head.headData.misc.downloadLink.drm.token)) {
                drmLicense = model.data.head.headData.misc.downloadLink.drm.token
            } else if (!TextUtils.isEmpty(model.data.head.headData.misc.downloadLink.mdn.token)) {
                drmLicense = model.data.head.headData.misc.downloadLink.mdn.token
            }
            // Calling toString on the link gives text even for a null value, which becomes the
            // word null rather than an empty string.
            val lyricsUrl = model.data.head.headData.misc.sl.lyric.link.toString()

            // The index is read once here and used to pick the entry to fill; the deletion after a
            // completed download reads the static index again instead of reusing this value.
            val activityPosition = BaseActivity.currentDownloadingIndex
            var mDownloadQueue: DownloadQueue? = null
            if (activity.downloadQueueList?.isNotEmpty() == true) {
                // The index must be inside the list; otherwise nothing is filled or saved and only
                // a log line is written.
                if (activity.downloadQueueList.size > activityPosition) {
                    CommonUtils.logDebugMessage(
                        BaseActivity.logTag(activity),
                        "setDownloadableContentListData:" + model.data.head.headData.id
                    )
                    // The entry object in the activity's list is changed in place, so the activity
                    // sees these values even before the save below.
                    mDownloadQueue = activity.downloadQueueList[activityPosition]
                    mDownloadQueue.contentId = model.data.head.headData.id.toString()
                    mDownloadQueue.downloadUrl = downloadUrl
                    mDownloadQueue.playableUrl = playable_url
                    mDownloadQueue.lyricsUrl = lyricsUrl
                    // A null license is stored as an empty string, so later code reading
                    // drmLicense from the entry gets a non-null value.
                    mDownloadQueue.drmLicense = drmLicense ?: ""

                    mDownloadQueue.originalAlbumName = ""
                    mDownloadQueue.podcastAlbumName = ""
                    mDownloadQueue.releaseDate = model.data.head.headData.releasedate
                    // Concatenating with an empty string turns the value into text; a null value
                    // would be stored as the word null.
                    mDownloadQueue.actor = "" + model.data.head.headData.misc.actorf
                    mDownloadQueue.singer = "" + model.data.head.headData.misc.singerf
                    mDownloadQueue.lyricist = model.data.head.headData.misc.lyricist.toString()
                    mDownloadQueue.genre = model.data.head.headData.genre.toString()
                    mDownloadQueue.subGenre = ""
                    mDownloadQueue.mood = model.data.head.headData.misc.mood
                    mDownloadQueue.tempo = "" + model.data.head.headData.misc.tempo
                    mDownloadQueue.language = model.data.head.headData.misc.lang.toString()
                    mDownloadQueue.musicDirectorComposer = ""
                    // Reparses the release date from the "yyyy/MM/dd HH:mm:ss" pattern and keeps
                    // only the four-digit year.
                    mDownloadQueue.releaseYear = DateUtils2.formatDate(
                        "yyyy/MM/dd HH:mm:ss",
                        "yyyy",
                        model.data.head.headData.releasedate
                    )
                    mDownloadQueue.category = ""
                    mDownloadQueue.rating = ""
                    mDownloadQueue.cast_enabled = 0
                    mDownloadQueue.ageRating = ""

                    mDownloadQueue.criticRating = model.data.head.headData.misc.ratingCritic.toString()
                    mDownloadQueue.keywords = ""
                    mDownloadQueue.episodeNumber = ""
                    mDownloadQueue.seasonNumber = ""
                    mDownloadQueue.subtitleEnabled = 0
                    mDownloadQueue.selectedSubtitleLanguage = ""
                    mDownloadQueue.lyricsType = ""
                    mDownloadQueue.userRating = ""
                    mDownloadQueue.videoQuality = ""
                    mDownloadQueue.audioQuality = ""
                    mDownloadQueue.label = ""
                    mDownloadQueue.labelId = ""
                    mDownloadQueue.isOriginal = ""
                    mDownloadQueue.contentPayType = ""
                    // The safe-call chains from here on only shield the path; the fields
                    // themselves may still come through as null where no "" prefix is added.
                    mDownloadQueue.cast =  model.data?.head?.headData?.misc?.cast
                    mDownloadQueue.pid = "" + model.data?.head?.headData?.misc?.pid
                    mDownloadQueue.movierights = "" + model.data?.head?.headData?.misc?.movierights
                    mDownloadQueue.attribute_censor_rating = "" + model.data?.head?.headData?.misc?.attributeCensorRating
                    mDownloadQueue.nudity =  model.data?.head?.headData?.misc?.nudity
                    mDownloadQueue.f_playcount = "" + model.data?.head?.headData?.misc?.playcount
                    mDownloadQueue.s_artist = "" + model.data?.head?.headData?.misc?.sArtist
                    mDownloadQueue.artist = "" + model.data?.head?.headData?.misc?.artist
                    mDownloadQueue.lyricsLanguage =  model.data?.head?.headData?.misc?.sl?.lyric?.lang
                    mDownloadQueue.lyricsLanguageId = "" + model.data?.head?.headData?.misc?.sl?.lyric?.langId
                    mDownloadQueue.lyricsFilePath = ""
                    mDownloadQueue.f_fav_count = "" + model.data?.head?.headData?.misc?.favCount
                    mDownloadQueue.synopsis = model.data?.head?.headData?.misc?.synopsis
                    mDownloadQueue.description = model.data?.head?.headData?.misc?.description
                    mDownloadQueue.vendor = model.data?.head?.headData?.misc?.vendor
                    mDownloadQueue.countEraFrom = model.data?.head?.headData?.misc?.countEraFrom
                    mDownloadQueue.countEraTo = model.data?.head?.headData?.misc?.countEraTo
                    // The four skip markers use !!, so a null skipIntro or a null marker throws
                    // here; the outer catch then logs it, and the entry is never saved or
                    // downloaded.
                    mDownloadQueue.skipCreditET = model.data?.head?.headData?.misc?.skipIntro?.skipCreditET?.toInt()!!
                    mDownloadQueue.skipCreditST = model.data?.head?.headData?.misc?.skipIntro?.skipCreditST?.toInt()!!
                    mDownloadQueue.skipIntroET =  model.data?.head?.headData?.misc?.skipIntro?.skipIntroET?.toInt()!!
                    mDownloadQueue.skipIntroST = model.data?.head?.headData?.misc?.skipIntro?.skipIntroST?.toInt()!!

                    // getInstance must return a value; a null here also throws into the outer
                    // catch.
                    val mSharedPrefHelper = SharedPrefHelper.getInstance()!!
                    mDownloadQueue.userId = mSharedPrefHelper.userId
                    mDownloadQueue.thumbnailPath = ""
                    mDownloadQueue.heading = ""
                    // contentShareLink is copied as is, and nothing in this block checks it for
                    // text.
                    mDownloadQueue.contentShareLink = model.data.head.headData.misc.share

                    val temptype = model.data?.head?.headData?.type
                    // The type is copied only when it has text, so an existing type on the entry
                    // is kept when the model's type is empty.
                    if (temptype != null && !TextUtils.isEmpty(temptype.toString())) {
                        mDownloadQueue.type = temptype
                    }
                    // A null title throws at the !!, while an empty title leaves the entry's
                    // earlier title in place; the same holds for the subtitle below.
                    var tempText: String? = model.data?.head?.headData?.title!!
                    if (!TextUtils.isEmpty(tempText)) {
                        mDownloadQueue.title = tempText
                    }
                    tempText = model.data?.head?.headData?.subtitle!!
                    if (!TextUtils.isEmpty(tempText)) {
                        mDownloadQueue.subTitle = tempText
                    }
                    // The fallback to the plain image runs only when playble_image is empty; a
                    // null playble_image throws at the !! before that, and ends up in the outer
                    // catch.
                    tempText = model.data?.head?.headData?.playble_image!!
                    if (!TextUtils.isEmpty(tempText)) {
                        mDownloadQueue.image = tempText
                    } else {
                        tempText = model.data?.head?.headData?.image!!
                        if (!TextUtils.isEmpty(tempText)) {
                            mDownloadQueue.image = tempText
                        }
                    }
                    tempText = model.data?.head?.headData?.duration
                    // The duration is parsed with toLong, so text that is not a whole number, such
                    // as "3:45", throws NumberFormatException into the outer catch.
                    if (tempText != null && !TextUtils.isEmpty(tempText)) {
                        mDownloadQueue.duration = model.data.head.headData.duration.toLong()
                    }
                    val tempExplicit = model.data?.head?.headData?.misc?.explicit
                    if (tempExplicit != null && !TextUtils.isEmpty(tempExplicit.toString())) {
                        mDownloadQueue.explicit = tempExplicit
                    }
                    // itype is read from the head, one level above headData, unlike the other
                    // fields.
                    val tempItype = model.data?.head?.itype
                    if (tempItype != null && !TextUtils.isEmpty(tempItype.toString())) {
                        mDownloadQueue.itype = tempItype
                    }
                    mDownloadQueue.restrictedDownload = model.data.head.headData.misc.restricted_download

                    // The entry is saved before any download step, so its metadata is stored even
                    // if a later step fails or returns early.
                    AppDatabase.getDatabase()?.getDownloadQueueDao()?.save(mDownloadQueue)
                    // contentType is not assigned anywhere in this block; the branch below reads
                    // whatever value the entry holds after this call.
                    BaseActivity.updateDownloadQueue(activity, mDownloadQueue, model)

                    // video content goes through the download tracker, audio content through the download queue
                    if (mDownloadQueue.contentType != ContentTypes.NONE.value
                        && mDownloadQueue.contentType != ContentTypes.AUDIO.value
                        && mDownloadQueue.contentType != ContentTypes.PODCAST.value
                        && mDownloadQueue.contentType != ContentTypes.RADIO.value
                        && mDownloadQueue.contentType != ContentTypes.AUDIO_BOOK.value
                        && mDownloadQueue.contentType != ContentTypes.AUDIO_STORY.value
                    ) {

                        // The renderers factory with extension renderers turned off is only used
                        // when the download dialog is shown below.
                        val builder =
                            DefaultRenderersFactory(activity.applicationContext)
                        builder.setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF)
                        val tracks = ArrayList<Track>()
                        val track = Track()
                        // The content ID must be numeric text after trimming. It came from
                        // headData.id.toString(), so a null ID becomes "null" and makes toLong
                        // throw.
                        track.id = mDownloadQueue.contentId!!.trim().toLong()
                        track.title = mDownloadQueue.title ?: ""
                        track.subTitle = mDownloadQueue.subTitle ?: ""
                        track.image = mDownloadQueue.image ?: ""
                        track.url = mDownloadQueue.downloadUrl ?: ""
                        // The track carries the chosen download URL, not the playable one, so
                        // matching below compares against the download URL.
                        track.drmLicense = mDownloadQueue.drmLicense
                        tracks.add(track)

                        val mediaStore = BaseActivity.getMediaStore(activity)
                        val mediaItems =
                            mediaStore.resolve(tracks)
                        // The resolved items are attached to the activity's own intent, and that
                        // same intent is handed to the fetcher, so both steps act on one Intent
                        // object.
                        MediaIntentHelper.attach(activity.intent, mediaItems)
                        val intent = activity.intent

                        val callbacks = BaseActivity.getDialogCallbacks(activity)

                        // fetch download media items
                        val items: List<MediaItem>? =
                            runBlocking(
                                Dispatchers.IO,
                                DownloadMediaItemsFetcher(
                                    intent,
                                    tracks,
                                    callbacks
                                )
                            )

                        if (!items.isNullOrEmpty()) {
                            // find the media item whose uri matches this track's url
                            var currentDownloadingMediaItem: MediaItem? = null
                            // The loop has no break, so if more than one item matches, the last
                            // match wins. Items without a localConfiguration are skipped.
                            for (itm in items) {
                                val downloadInfo = itm.localConfiguration
                                if (downloadInfo != null) {
                                    // The comparison ignores case, so a URI differing from the URL
                                    // only in letter case still counts as a match.
                                    if (downloadInfo.uri.toString().equals(track.url, ignoreCase = true)) {
                                        currentDownloadingMediaItem = itm
                                    }
                                }
                            }

                            // If no dialog callbacks exist or no item matched, the method ends
                            // with nothing started, although the entry has already been saved.
                            if (BaseActivity.getDialogCallbacks(activity) != null) {
                                if (currentDownloadingMediaItem != null) {
                                    // A queued item takes this branch and always reaches the
                                    // return below; only the completed status leads to any action.
                                    if (BaseActivity.getDialogCallbacks(activity)!!.isQueued(
                                            currentDownloadingMediaItem
                                        )
                                    ) {
                                        when (BaseActivity.getDialogCallbacks(activity)?.getStatus(
                                            currentDownloadingMediaItem
                                        )) {
                                            Download.STATE_COMPLETED -> {
                                                //downloaded
                                                var mDownloadedAudio: DownloadedAudio? = null
                                                val db = AppDatabase.getDatabase()
                                                // The stored download record supplies the file path
                                                // and byte counts; without a record for this content
                                                // ID, the completion steps below are skipped.
                                                if (db != null && db.getDownloadedAudioDao() != null) {
                                                    mDownloadedAudio =
                                                        db.getDownloadedAudioDao()?.getByContentId(
                                                            mDownloadQueue.contentId!!
                                                        )
                                                }

                                                if (mDownloadedAudio != null) {
                                                    mDownloadQueue.downloadedFilePath =
                                                        mDownloadedAudio.downloadedFilePath
                                                    // Negative byte counts are stored as 0, so a stored
                                                    // total of -1 becomes 0 on the entry, while a total
                                                    // of 5000 is copied unchanged.
                                                    if (mDownloadedAudio.totalDownloadBytes < 0) {
                                                        mDownloadQueue.totalDownloadBytes = 0L
                                                    } else {
                                                        mDownloadQueue.totalDownloadBytes =
                                                            mDownloadedAudio.totalDownloadBytes
                                                    }
                                                    if (mDownloadedAudio.downloadedBytes < 0) {
                                                        mDownloadQueue.downloadedBytes = 0L
                                                    } else {
                                                        mDownloadQueue.downloadedBytes =
                                                            mDownloadedAudio.downloadedBytes
                                                    }
                                                    mDownloadQueue.downloadStatus =
                                                        mDownloadedAudio.downloadStatus
                                                    mDownloadQueue.downloadNetworkType =
                                                        mDownloadedAudio.downloadNetworkType
                                                    mDownloadQueue.createdDT =
                                                        mDownloadedAudio.createdDT
                                                    // Progress is set to 100 directly rather than
                                                    // computed from the copied byte counts.
                                                    mDownloadQueue.percentDownloaded = 100

                                                    // The activity is told of the completion before the
                                                    // queue row is deleted and before the current
                                                    // download is finished, so it still sees the filled
                                                    // entry.
                                                    BaseActivity.onDownloadCompleted(activity, mDownloadQueue)

                                                    // delete this item from the stored download queue
                                                    if (activity.downloadQueueList?.isNotEmpty() == true && activity.downloadQueueList.size > BaseActivity.currentDownloadingIndex) {
                                                        CommonUtils.logDebugMessage(
                                                            BaseActivity.logTag(activity),
                                                            "setDownloadableContentListData: deleteDownloadQueueItem 1"
                                                        )
                                                        // The row is deleted by the qId of the list entry at
                                                        // the current index; a null qId throws into the
                                                        // outer catch.
                                                        AppDatabase.getDatabase()
                                                            ?.getDownloadQueueDao()
                                                            ?.deleteById(
                                                                activity.downloadQueueList[BaseActivity.currentDownloadingIndex].qId!!
                                                            )
                                                    }
                                                    // Ends the current download in the activity, which
                                                    // happens only after a completed status with a
                                                    // stored record.
                                                    activity.finishCurrentDownload()
                                                }
                                            }
                                        }
                                        // Returning here skips the final return, with the same
                                        // Unit result; for statuses other than completed, the
                                        // entry is left as saved.
                                        return

                                    } else {
                                        // The state stays null when there are no callbacks, is -1
                                        // when the tracker holds no download for this URI, and
                                        // otherwise is the download's own state.
                                        var downloadState: Int? = null
                                        val tracker = BaseActivity.getDialogCallbacks(activity)
                                        if (tracker != null) {
                                            // The tracker is looked up by the parsed download URL,
                                            // so this depends on the download having been
                                            // registered under that same URI.
                                            val itm = tracker.downloads[Uri.parse(
                                                mDownloadQueue.downloadUrl
                                            )]
                                            downloadState = itm?.state ?: -1
                                        }
                                        // A missing or failed download is restarted through the
                                        // dialog; a failed one also has its URI saved by the
                                        // activity first.
                                        if (downloadState == -1 || downloadState == Download.STATE_FAILED) {

                                            if (downloadState == Download.STATE_FAILED) {
                                                activity.saveDownloadUri(Uri.parse(mDownloadQueue.downloadUrl))
                                            }
                                            CommonUtils.logDebugMessage(
                                                BaseActivity.logTag(activity),
                                                "DRM toggleDownload currentDownloadingMediaItem:$currentDownloadingMediaItem"
                                            )
                                            // The old download is canceled before the dialog
                                            // opens, so the dialog starts from a clean state for
                                            // this URI.
                                            BaseActivity.getDialogCallbacks(activity)
                                                ?.cancel(Uri.parse(mDownloadQueue.downloadUrl))
                                            BaseActivity.getDialogCallbacks(activity)?.showDialog(
                                                activity.supportFragmentManager,
                                                currentDownloadingMediaItem,
                                                builder
                                            )
                                        } else {
                                            val downloadManager: DownloadManager =
                                                DownloadHelper.getDownloadManager(activity)
                                            // The resume is sent only when the manager is idle
                                            // while the item reports downloading or queued, a sign
                                            // that the downloads have stalled. Other states, such
                                            // as stopped or removing, cause no action.
                                            if (downloadManager.isIdle && (downloadState == Download.STATE_DOWNLOADING || downloadState == Download.STATE_QUEUED)) {
                                                val dialogCallbacks = activity.dialogCallbacks
                                                if (dialogCallbacks != null) {
                                                    // buildResumeDownloadsIntent with foreground set to
                                                    // false asks the download service to resume all
                                                    // paused downloads, not just this item.
                                                    dialogCallbacks.context.startService(
                                                        DownloadService.buildResumeDownloadsIntent(
                                                            dialogCallbacks.context,
                                                            DemoDownloadService::class.java,
                                                            false
                                                        )
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // Audio-like types skip the tracker. The download URL becomes the cache
                        // provider's only cached URL, and a null URL throws at the !! into the
                        // outer catch.
                        var cachedUrls = arrayOfNulls<String>(1)
                        cachedUrls[0] = mDownloadQueue.downloadUrl!!
                        CacheDirectoryProvider.setCachedUrls(cachedUrls)
                        // The cached URL is set before the queue starts, so the queue can read it
                        // from the cache provider when it begins.
                        activity.startDownloadQueue()

                        CommonUtils.logDebugMessage(BaseActivity.logTag(activity), "enqueueDownload:")
                    }
                } else {
                    // The index is past the end of the list, so this entry is left untouched.
                    CommonUtils.logDebugMessage(BaseActivity.logTag(activity),"setDownloadableContentListData: not event added")
                }
            } else {
                // The list is null or empty, so nothing is filled, saved, or started.
                CommonUtils.logDebugMessage(BaseActivity.logTag(activity),"setDownloadableContentListData: not event added")
            }
        } catch (e: Exception) {
            // The exception is only logged and never rethrown; changes already made to the
            // in-memory entry before the failure stay in place.
            CommonUtils.logDebugMessage(
                BaseActivity.logTag(activity),
                "setDownloadableContentListData: failed " + e.toString()
            )
        }
        // Returns Unit explicitly, which is the same result the function gives without this line.
        return Unit
    }
}
