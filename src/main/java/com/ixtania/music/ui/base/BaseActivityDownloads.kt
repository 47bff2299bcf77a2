package com.ixtania.music.ui.base

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.download.DialogCallbacks
import app.viewmodel.MoodRadioViewModel
import com.ixtania.music.data.database.AppDatabase
import com.ixtania.music.data.model.ContentTypes
import com.ixtania.music.data.model.DownloadableContentModel
import com.ixtania.music.player.download.DemoDownloadService
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.customview.downloadmanager.model.DownloadQueue
import downloader.AudioDownloadManager
import downloads.DownloadCompletionHandler
import downloads.DownloadItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import observer.DownloadContentObserver
import viewmodel.DownloadableContentViewModel
import java.io.File
import status.DownloadStatus as Reason

/**
 * The activity's download queue: the download_queue rows are taken one at a time; a row without
 * its download URL first gets its downloadable details (LoadDownloadContentViewModel; a video row
 * through setUpDownloadableContentListViewModel), an audio
 * row with its URL is written to the device by the audio download manager, whose every change
 * goes through DownloadStatusChangeHandler (a completed one becomes a DownloadedAudio row and the
 * next row starts).
 */
abstract class BaseActivityDownloads : BaseActivityPlayer(), AudioDownloadManager.Listener {

    /** Told of every status change of an audio download. */
    interface DownloadStatusListener {
        fun onDownloadStatusChanged(download: DownloadItem, status: Reason)

        /** The same report under the name the download engine's status tasks give it. */
        fun setStatus(download: DownloadItem, status: Reason) = onDownloadStatusChanged(download, status)

        /** The same report under the name the download engine's state task gives it. */
        fun changeStatus(download: DownloadItem, status: Reason) = onDownloadStatusChanged(download, status)
    }

    /** The stored queue rows, in order, as last read. */
    @JvmField var downloadQueueList: ArrayList<DownloadQueue> = ArrayList()
    @JvmField var audioDownloadManager: AudioDownloadManager? = AudioDownloadManager(this)
    /** The audio download manager, under the name the download notifications command it by. */
    val bottomPlayerHelper: AudioDownloadManager? get() = audioDownloadManager
    /** Posts each download's notification and takes its Pause/Resume/Cancel back (made at the first change). */
    private var downloadNotifications: DownloadNotificationFactory? = null
    @JvmField var downloadCallback: BaseActivity.DownloadCallback? = null
    /** The same callback, under the name ResultDispatcher's setter gives it. */
    var activityCallback: BaseActivity.DownloadCallback?
        get() = downloadCallback
        set(value) { downloadCallback = value }
    @JvmField var downloadCompletionHandler: DownloadCompletionHandler? = null
    @JvmField var downloadQueueCallback: BaseActivity.DownloadQueueCallback? = null
    @JvmField var downloadStatusListener: DownloadStatusListener? = null
    /** The listeners of the pages open, newest last (the one told is the shown page's). */
    private val openPageListeners = ArrayList<DownloadStatusListener>()

    /** A page shows: its [listener] is told of the downloads' changes. */
    fun addDownloadStatusListener(listener: DownloadStatusListener) {
        openPageListeners.remove(listener)
        openPageListeners.add(listener)
        downloadStatusListener = listener
    }

    /** A page goes: the page under it, if any, is told again. */
    fun removeDownloadStatusListener(listener: DownloadStatusListener) {
        openPageListeners.remove(listener)
        if (downloadStatusListener === listener) downloadStatusListener = openPageListeners.lastOrNull()
    }
    /** A page that wants the favourite event of a finished download published. */
    @JvmField var downloadListener: DownloadCompletionHandler? = null
    @JvmField var isDownloading = false
    @JvmField var isGotoDownloadClicked = false
    @JvmField var isDownloadApiCallInProgress = false
    @JvmField var mediaListHolder: DownloadableContentViewModel? = null
    @JvmField var moodRadioViewModel: MoodRadioViewModel? = null
    /** The video download tracker, made on first use. */
    var dialogCallbacks: DialogCallbacks? = null
        get() = field ?: DialogCallbacks(this).also { field = it }

    private val activity get() = this as BaseActivity
    private val queueScope = CoroutineScope(Dispatchers.IO)

    fun findCachedViewById(id: Int): android.view.View? = findViewById(id)

    /** Reads the stored queue and goes on with its first row. */
    fun startDownloadQueue() {
        queueScope.launch {
            val rows = AppDatabase.getInstance()?.downloadQueueDao()?.getQueuesInRange(0, Int.MAX_VALUE)
            @Suppress("UNCHECKED_CAST")
            downloadQueueList = ArrayList(rows as? List<DownloadQueue> ?: emptyList())
            CommonUtils.logDebugMessage("DownloadContent", "startDownloadQueue-" + downloadQueueList.size)
            if (downloadQueueList.isEmpty()) {
                isDownloading = false
                return@launch
            }
            if (audioDownloadManager?.hasActiveDownloads() == true) return@launch
            BaseActivity.currentDownloadIndex = 0
            BaseActivity.currentDownloadingIndex = 0
            BaseActivity.lastDownloadIndex = 0
            val row = downloadQueueList[0]
            if (row.downloadUrl.isNullOrEmpty() && !isAudio(row.contentType)) {
                launch(Dispatchers.Main) { setUpDownloadableContentListViewModel(row.contentId ?: "", 0) }
            } else if (row.downloadUrl.isNullOrEmpty()) {
                launch(Dispatchers.Main) { LoadDownloadContentViewModel(row.contentId ?: "", activity, 0) }
            } else if (isAudio(row.contentType)) {
                val url = row.downloadUrl!!
                val name = "audio_" + row.contentId + "." + url.substringAfterLast('/').substringAfterLast('.', "mp3")
                val file = File(File(filesDir, "downloads"), name).path
                audioDownloadManager?.enqueue(url, file, mapOf("downloadUrl" to url, "title" to (row.title ?: name)))
            }
        }
    }

    /**
     * A queued video's downloadable details (the form whose isGotoDownloadClicked the finished video
     * download clears, finishCurrentDownload); an empty id removes the queue's current row.
     */
    fun setUpDownloadableContentListViewModel(contentId: String, downloadMode: Int) =
        DownloadableContentListSetupLambda(contentId, activity, downloadMode).invoke()

    /** Starts the queue (the rows were just stored). */
    fun processDownloadQueue() = startDownloadQueue()

    fun refreshDownloadQueue() = startDownloadQueue()

    /** A row left the queue: the next one starts. */
    fun onDownloadQueueChanged() = startDownloadQueue()

    fun callNextDownloadableItemFromQueue() = startDownloadQueue()

    /** The current (video) download is over: the next row starts. */
    fun finishCurrentDownload() {
        isGotoDownloadClicked = false
        startDownloadQueue()
    }

    /** The index in downloadQueueList of the row downloading [url]. */
    fun getCurrentDownloadIndex(url: String): Int =
        GetCurrentDownloadIndexLambda(activity, url, null).invoke(null, null) as Int

    /** Takes a queued item's downloadable details into its row and downloads it. */
    fun setDownloadableContentListData(model: DownloadableContentModel) {
        queueScope.launch { DownloadableContentListDataLambda(model, activity).invoke(this) }
    }

    /** Removes a video's download (its media3 download by URI). */
    fun removeVideoContentFromDownload(uri: Uri) {
        dialogCallbacks?.cancel(uri)
    }

    /** Whether the player plays offline content (BaseActivity.isOfflineMode). */
    var isOfflineMode: Boolean
        get() = BaseActivity.isOfflineMode
        set(value) { BaseActivity.isOfflineMode = value }

    /** Plays a song of the device (its URL is the song's content URI). */
    fun playDeviceSong(playableContentModel: DownloadableContentModel, offlineMode: Boolean) {
        runOnUiThread { activity.playContent(playableContentModel, offlineMode) }
    }

    fun saveDownloadUri(uri: Uri) {
        CommonUtils.logDebugMessage("DownloadContent", "failed download $uri")
    }

    fun hasPendingDownloads(): Boolean =
        audioDownloadManager?.hasActiveDownloads() == true || downloadQueueList.isNotEmpty()

    fun isDownloadServiceRunning(): Boolean {
        @Suppress("DEPRECATION")
        val services = (getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getRunningServices(Int.MAX_VALUE)
        return services.any { it.service.className == DemoDownloadService::class.java.name }
    }

    fun startDownloadService() {
        try {
            androidx.media3.exoplayer.offline.DownloadService.start(this, DemoDownloadService::class.java)
        } catch (e: Exception) {
            CommonUtils.logDebugMessage("DownloadContent", "startDownloadService-" + e.message)
        }
    }

    fun stopDownloadService() {
        stopService(Intent(this, DemoDownloadService::class.java))
    }

    override fun onDownloadChanged(download: DownloadItem, reason: Reason) {
        synchronized(this) {
            downloadNotifications ?: DownloadNotificationFactory(activity, Intent(this, javaClass)).also { downloadNotifications = it }
        }.postDownloadUpdate(download)
        runBlocking { DownloadStatusChangeHandler(download, activity, reason).invokeSuspend() }
        if (reason == Reason.DOWNLOAD_COMPLETED) downloadCompletionHandler?.onCompleted(download)
    }

    override fun onDestroy() {
        downloadNotifications?.unregisterBroadcastReceiver()
        super.onDestroy()
    }

    private fun isAudio(type: Int) = type == ContentTypes.NONE.value || type == ContentTypes.AUDIO.value || type == ContentTypes.PODCAST.value ||
        type == ContentTypes.RADIO.value || type == ContentTypes.AUDIO_BOOK.value || type == ContentTypes.AUDIO_STORY.value
}
