/*
 * Reacts to a change in a download's status by logging it and, for a few statuses, refreshing a
 * fragment's list. Two entry points share this job. The class serves LibraryMusicAllFragment: it
 * logs every status with the item id, and on COMPLETED it starts FetchDataFromDbCoroutine to
 * rebuild the counts. The top-level suspend function serves MyPlaylistDetailFragment: it reads the
 * queue row and the downloaded-audio row for the item id on the caller's dispatcher, then switches
 * to Main only for QUEUED, STARTED and COMPLETED, where it redraws the one matching playlist row.
 */
package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.utils.CommonUtils
import downloads.DownloadItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.ixtania.music.data.database.AppDatabase
import downloadstatus.DownloadStatus
import app.util2.isSameContent
import kotlinx.coroutines.withContext

/**
 * Holds the fragment, the download item and its new status; the id of d is what every log line
 * records.
 */
class DownloadQueueItemChangedCoroutine(
    private val self: LibraryMusicAllFragment,
    private val d: DownloadItem,
    private val s: DownloadStatus,
) {
    /**
     * Not a suspend function, so it runs at once on the caller's thread; when the fragment is not
     * added, nothing is logged and no reload starts.
     */
    fun invokeSuspend() {
        if (self.isAdded) {
            logWithId("DWProgrss-onChangedid")
            CommonUtils.logDebugMessage("DWProgrss-onChanged", s.toString())
            when (s) {
                // NONE is skipped without a log line, and the else arm covers any status not
                // listed, so the when needs no new arm to compile when statuses are added.
                DownloadStatus.NONE -> Unit
                DownloadStatus.ADDED -> logWithId("DWProgrss-ADDED")
                DownloadStatus.QUEUED -> logWithId("DWProgrss-QUEUED")
                DownloadStatus.STARTED -> logWithId("DWProgrss-STARTED")
                DownloadStatus.NETWORK -> logWithId("DWProgrss-NETWORK")
                DownloadStatus.CHANGED -> logWithId("DWProgrss-CHANGED")
                DownloadStatus.COMPLETED -> {
                    logWithId("DWProgrss-COMPLETED")
                    // Only a completed download changes the stored counts, so only COMPLETED
                    // reloads the rows, on the main thread, as the rows are views' data.
                    CoroutineScope(Dispatchers.Main).launch {
                        FetchDataFromDbCoroutine(self).invokeSuspend()
                    }
                }
                DownloadStatus.ERROR -> logWithId("DWProgrss-ERROR")
                DownloadStatus.PAUSED -> logWithId("DWProgrss-PAUSED")
                DownloadStatus.RESUMED -> logWithId("DWProgrss-RESUMED")
                DownloadStatus.CANCELLED -> logWithId("DWProgrss-CANCELLED")
                DownloadStatus.REMOVED -> logWithId("DWProgrss-REMOVED")
                DownloadStatus.DELETED -> logWithId("DWProgrss-DELETED")
                DownloadStatus.UPDATED -> logWithId("DWProgrss-UPDATED")
                else -> Unit
            }
        }
    }

    /**
     * The shared logger for every branch, which writes the download id under the given tag.
     */
    private fun logWithId(tag: String) {
        CommonUtils.logDebugMessage(tag, d.id.toString())
    }
}

/**
 * Both database reads below run before any withContext call, so they run on whatever dispatcher
 * the caller uses; only the adapter work moves to Main.
 */
suspend fun downloadQueueItemChangedCoroutine(it: DownloadItem, status: DownloadStatus, context:MyPlaylistDetailFragment ) {
    android.support.v4.media.a_2.g(it, CommonUtils, "DWProgrss-onChangedid")
    CommonUtils.logDebugMessage("DWProgrss-onChanged", status.toString())
    // Both lookups use the download id, and either may be null, including when
    // AppDatabase.getInstance() returns null, because of the safe calls.
    val downloadQueue = AppDatabase.getInstance()?.downloadQueueDao()?.getQueue(it.id)
    val downloadedAudio =
        AppDatabase.getInstance()?.downloadedAudioDao()?.getAudio(it.id)
    // Only QUEUED, STARTED and COMPLETED touch the adapter, and those three arms differ only in
    // their log tag, so a change to one should be made to all three.
    when (status) {
        DownloadStatus.QUEUED -> {
            withContext(Dispatchers.Main) {
                android.support.v4.media.a_2.g(it, CommonUtils, "DWProgrss-QUEUED")
                // A null adapter means the playlist has no list to redraw yet, so the whole lookup
                // is skipped.
                if (context.playlistAdapter != null) {
                    var index = -1
                    // The queue row wins over the downloaded row; for example, with rows whose ids
                    // are A, B and C and a contentId of B, index becomes 1 and only row 1 is
                    // redrawn.
                    if (downloadQueue != null) {
                        for ((i, value) in context.playlistRows.withIndex()) {
                            // The !! cannot throw here, because downloadQueue is a local val that
                            // was already checked for null.
                            if (value.data?.id == downloadQueue!!.contentId) {
                                index = i
                                break
                            }
                        }
                        context.playlistAdapter?.notifyItemChanged(index)
                    } else if(downloadedAudio != null) {
                        for ((i, value) in context.playlistRows.withIndex()) {
                            // The downloaded row is matched through isSameContent against each
                            // row's id instead of by plain equality.
                            if (downloadedAudio!!.isSameContent(value.data?.id)) {
                                index = i
                                break
                            }
                        }
                        context.playlistAdapter?.notifyItemChanged(index)
                    }
                }
            }
        }
        DownloadStatus.STARTED -> {
           withContext(Dispatchers.Main) {
                android.support.v4.media.a_2.g(it, CommonUtils, "DWProgrss-STARTED")
                if (context.playlistAdapter != null) {
                    var index = -1
                    if (downloadQueue != null) {
                        for ((i, value) in context.playlistRows.withIndex()) {
                            if (value.data?.id == downloadQueue!!.contentId) {
                                index = i
                                break
                            }
                        }
                        context.playlistAdapter?.notifyItemChanged(index)
                    } else if( downloadedAudio != null) {
                        for ((i, value) in context.playlistRows.withIndex()) {
                            if (downloadedAudio!!.isSameContent(value.data?.id)) {
                                index = i
                                break
                            }
                        }
                        context.playlistAdapter?.notifyItemChanged(index)
                    }
                }
            }
        }
        DownloadStatus.NETWORK -> {
            // Statuses that need no redraw only pass the item and a tag to n0_2.f.
            androidx.activity.n0_2.f(it, "DWProgrss-NETWORK")
        }
        DownloadStatus.CHANGED -> {
            androidx.activity.n0_2.f(it, "DWProgrss-CHANGED")
        }
        DownloadStatus.COMPLETED -> {
           withContext(Dispatchers.Main) {
                android.support.v4.media.a_2.g(it, CommonUtils, "DWProgrss-COMPLETED")
                if (context?.playlistAdapter != null) {
                    var index = -1
                    if (downloadQueue != null) {
                        for ((i, value) in context.playlistRows.withIndex()) {
                            if (value.data?.id == downloadQueue!!.contentId) {
                                index = i
                                break
                            }
                        }
                        context?.playlistAdapter?.notifyItemChanged(index)
                    } else if(downloadedAudio != null) {
                        for ((i, value) in context.playlistRows.withIndex()) {
                            if (downloadedAudio!!.isSameContent(value.data?.id)) {
                                index = i
                                break
                            }
                        }
                        context?.playlistAdapter?.notifyItemChanged(index)
                    }
                }
            }
        }
        DownloadStatus.ERROR -> {
            androidx.activity.n0_2.f(it, "DWProgrss-ERROR")
        }
        DownloadStatus.PAUSED -> {
            androidx.activity.n0_2.f(it, "DWProgrss-PAUSED")
        }
        DownloadStatus.RESUMED -> {
            androidx.activity.n0_2.f(it, "DWProgrss-RESUMED")
        }
        DownloadStatus.CANCELLED -> {
            androidx.activity.n0_2.f(it, "DWProgrss-CANCELLED")
        }
        DownloadStatus.REMOVED -> {
            androidx.activity.n0_2.f(it, "DWProgrss-REMOVED")
        }
        DownloadStatus.DELETED -> {
            androidx.activity.n0_2.f(it, "DWProgrss-DELETED")
        }
        DownloadStatus.UPDATED -> {
            androidx.activity.n0_2.f(it, "DWProgrss-UPDATED")
        }
        DownloadStatus.ADDED -> {
            androidx.activity.n0_2.f(it, "DWProgrss-ADDED")
        }
        else -> {
        }
    }
}
