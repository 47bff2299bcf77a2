/*
 * Matches each download entry against the activity's download queue by URL and copies its progress
 * into the matching queue rows. For every pair whose URLs are equal, it derives a status and
 * stores the ids, status, percent and byte counts on the row. It then saves the row through the
 * download queue DAO and asks the activity's queue listener to refresh the item at the given
 * position. The activity's own download status changes only for the row of the track now playing,
 * and any exception ends the whole pass and is logged.
 */
package com.ixtania.music.ui.base

import com.ixtania.music.data.database.AppDatabase
import com.ixtania.music.utils.CommonUtils
import e4.c_2

class DownloadProgressCoroutine(
    private val activity: BaseActivity,
    private val downloads: List<c_2>?,
    private val position: Int,
) {
    fun run() {
        try {
            // Nothing runs unless there is a listener to notify and at least one download. An
            // empty queue list only skips each download.
            if (activity.downloadQueueListener == null) return
            if (downloads.isNullOrEmpty()) return
            for (download in downloads) {
                if (activity.downloadQueueList.isNullOrEmpty())
                    continue
                else {
                    for (downloadQueue in activity.downloadQueueList!!) {
                        CommonUtils.logDebugMessage(
                            activity.TAG,
                            "onChanged:  PROGRESS 3 = ${download.a.b}"
                        )
                        CommonUtils.logDebugMessage(
                            activity.TAG,
                            "onChanged:  PROGRESS 4 = ${downloadQueue.downloadUrl}"
                        )

                        // The string form of download.a.b is compared case-sensitively, and a null
                        // downloadUrl never matches.
                        if (download.a.b.toString()
                                .equals(downloadQueue?.downloadUrl, ignoreCase = false)
                        ) {
                            CommonUtils.logDebugMessage(
                                "Percentage31",
                                download.e.toString()
                            )
                            // An f of 300 gives status 3, and any other value gives 2, so an f of
                            // 200 gives 2.
                            val status = if (download.f == 300)
                                3
                            else
                                2

                            // currentTrack() is called twice, and its id is compared as a string
                            // with exact case.
                            if (BaseActivity.PlaybackQueueHolder.currentTrack() != null &&
                                downloadQueue?.contentId?.equals(
                                    BaseActivity.PlaybackQueueHolder.currentTrack()
                                        ?.id
                                        .toString(), ignoreCase = false) == true
                            ) {
                                activity.setDownloadStatus(status)
                            }
                            activity.isDownloadProgressChanged = true
                            // downloadManagerId is cleared to 0, and download.a.a is stored as
                            // downloadManagerExoPlayerId.
                            downloadQueue?.downloadManagerId = 0
                            downloadQueue?.downloadManagerExoPlayerId = download.a.a
                            CommonUtils.logDebugMessage(
                                "videoDownload",
                                "BaseActivity-onDownloadProgress-downloadManagerExoPlayerId-${download.a.a}"
                            )
                            downloadQueue?.downloadStatus = status
                            // h.b goes through toInt(), so a fractional value such as 42.9 is
                            // stored as 42.
                            downloadQueue?.percentDownloaded = download.h.b.toInt()
                            // Negative counts such as -1 are stored as 0 here and for
                            // downloadedBytes.
                            downloadQueue?.totalDownloadBytes =
                                if (download.e < 0) 0L else download.e
                            downloadQueue?.downloadedBytes =
                                if (download.h.a < 0) 0L else download.h.a
                            CommonUtils.logDebugMessage(
                                activity.TAG,
                                "onChanged:  PROGRESS 2 = ${download.h.a}"
                            )
                            // If downloadQueue is null here, the `!!` throws and the catch below
                            // logs the error and ends the whole pass.
                            AppDatabase.getInstance()?.getDownloadQueueDao()
                                ?.update(downloadQueue!!)

                            // The same position is notified for every match, whichever row
                            // matched.
                            activity.downloadQueueListener?.notifyItemChanged(position)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Rows updated before the failure are not rolled back here.
            CommonUtils.logDebugMessage(
                activity.TAG,
                "onChanged:  PROGRESS error = ${e.stackTraceToString()}"
            )
        }
    }
}
