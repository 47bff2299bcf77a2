package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.data.database.AppDatabase
import com.ixtania.music.utils.CommonUtils
import download.DownloadItem
import downloadstatus.DownloadStatus
import app.clicks.Helpers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Refreshes the playlist row for a download whose status changed. Only QUEUED, STARTED and
 * COMPLETED touch the adapter; every other status is only logged.
 */
suspend fun downloadQueueItemChangedCoroutine(it: DownloadItem, status: DownloadStatus, context:MyPlaylistDetailFragment ) {
    android.support.v4.media.a_2.g(it, CommonUtils, "DWProgrss-onChangedid")
    CommonUtils.logDebugMessage("DWProgrss-onChanged", status.toString())
    // Both lookups run on the caller's dispatcher before any switch to Main, so the database is
    // not read on the UI thread.
    val downloadQueue = AppDatabase.getInstance()?.downloadQueueDao()?.getQueue(it.id)
    val downloadedAudio =
        AppDatabase.getInstance()?.downloadedAudioDao()?.getAudio(it.id)
    // Any status not listed falls to the empty else branch and does nothing.
    when (status) {
        DownloadStatus.QUEUED -> {
            // Adapter notifications must run on the main thread, hence the switch here.
            withContext(Dispatchers.Main) {
                android.support.v4.media.a_2.g(it, CommonUtils, "DWProgrss-QUEUED")
                if (context.playlistAdapter != null) {
                    var index = -1
                    // A queue record takes priority; the downloaded-audio record is used only when
                    // no queue entry exists for this id.
                    if (downloadQueue != null) {
                        // The row is matched by the queue's contentId, not by the download item's
                        // own id. The first match wins.
                        for ((i, value) in context.playlistRows.withIndex()) {
                            if (value.data?.id == downloadQueue!!.contentId) {
                                index = i
                                break
                            }
                        }
                        // If no row matched, index stays -1 and that value is still passed to
                        // notifyItemChanged.
                        context.playlistAdapter?.notifyItemChanged(index)
                    } else if(downloadedAudio != null) {
                        for ((i, value) in context.playlistRows.withIndex()) {
                            // Finished downloads are matched through Helpers.isSameContent rather
                            // than plain id equality.
                            if (Helpers.isSameContent(downloadedAudio!!, value.data?.id)) {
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
                            if (Helpers.isSameContent(downloadedAudio!!, value.data?.id)) {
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
            androidx.activity.n0_2.f(it, "DWProgrss-NETWORK")
        }
        DownloadStatus.CHANGED -> {
            androidx.activity.n0_2.f(it, "DWProgrss-CHANGED")
        }
        DownloadStatus.COMPLETED -> {
           withContext(Dispatchers.Main) {
                android.support.v4.media.a_2.g(it, CommonUtils, "DWProgrss-COMPLETED")
                // The context is non-null, so the safe calls here behave exactly like the QUEUED
                // and STARTED branches.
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
                            if (Helpers.isSameContent(downloadedAudio!!, value.data?.id)) {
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
