/*
 * Reacts to one status change of one download by looking up that download's queue and downloaded
 * records and, for QUEUED, STARTED and COMPLETED, asking the album detail fragment's adapter to
 * redraw the matching track row. The handler is built with the item, its status and the fragment,
 * then invokeSuspend is called once. The database is read on the caller's coroutine context, and
 * only the adapter calls switch to the Main dispatcher. On COMPLETED the whole row list is also
 * pushed back to the fragment, or its empty state is shown. Exceptions in the refresh branches are
 * caught and dropped, so a failure leaves the rows as they were.
 */
package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.data.database.AppDatabase
import com.ixtania.music.utils.CommonUtils
import download.DownloadItem
import downloadstatus.DownloadStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Handles download queue changes and updates the UI accordingly.
 * This class processes different download status changes and refreshes the album's track rows.
 */
class DownloadQueueChangeHandler(
    private val download: DownloadItem,
    private val status: DownloadStatus,
    private val fragment: AlbumDetailFragment
) {
    
    /**
     * Main entry point for handling download status changes.
     * Processes the download status and updates the UI accordingly.
     */
    suspend fun invokeSuspend() {
        // Both log lines run for every status, before any lookup.
        CommonUtils.setLog("DWProgrss-onChangedid", download.id.toString())
        CommonUtils.setLog("DWProgrss-onChanged", status.toString())
        
        // Both records are fetched for every status, even the ones that only log. Either can be
        // null if the database instance, the DAO or the row is missing. The queue record is tried
        // first, and the downloaded record is used only when the queue record has no parentId or
        // belongs to another album.
        val downloadQueue = AppDatabase.getInstance()?.downloadQueueDao()?.findById(download.id)
        val downloaded = AppDatabase.getInstance()?.downloadedAudioDao()?.findById(download.id)

        when (status) {
            // ADDED only logs, so a newly added download gets no row redraw until it reaches
            // QUEUED.
            DownloadStatus.ADDED -> {
                CommonUtils.setLog("DWProgrss-ADDED", download.id.toString())
            }
            DownloadStatus.QUEUED -> {
                try {
                    CommonUtils.setLog("DWProgrss-QUEUED", download.id.toString())
                    // With no adapter there is nothing to redraw, so the whole lookup is skipped.
                    if (fragment.adapter != null) {
                        // A row is refreshed only when its parentId equals the id of the album
                        // this page shows (fragment.albumModel). If that model or its head
                        // id is null, the !! throws and the catch below drops the refresh without
                        // any sign.
                        if (downloadQueue?.parentId != null && downloadQueue.parentId == fragment.albumModel?.data?.head?.data?.id!!) {
                            // The match is by contentId against each row's data id. indexOfFirst
                            // returns -1 when no row matches, and then no row is refreshed.
                            val index = fragment.rows?.indexOfFirst { it.data?.id == downloadQueue.contentId }
                            // index is null when rows is null, and -1 when no row matches. For
                            // example, rows with ids a, b, c and contentId b give index 1, so only
                            // row 1 is notified.
                            if (index != null && index >= 0) {
                                // Only the adapter call runs on the Main dispatcher. Afterwards
                                // the coroutine returns to the caller's context.
                                withContext(Dispatchers.Main) {
                                    fragment.adapter?.notifyItemChanged(index)
                                }
                            }
                        } else if (downloaded?.parentId != null && downloaded.parentId == fragment.albumModel?.data?.head?.data?.id!!) {
                            // contentId!! is checked once per row inside the lambda. A null
                            // contentId therefore throws only when rows is not empty, and the
                            // outer catch swallows it.
                            val index = fragment.rows?.indexOfFirst { it.data?.id == downloaded.contentId!! }
                            if (index != null && index >= 0) {
                                withContext(Dispatchers.Main) {
                                    fragment.adapter?.notifyItemChanged(index)
                                }
                            }
                        }
                    }
                } catch (ex: Exception) {
                    // ignored
                }
            }
            // Same matching as QUEUED: the queue record is checked first, then the downloaded
            // record, and one row is redrawn at most.
            DownloadStatus.STARTED -> {
                try {
                    CommonUtils.setLog("DWProgrss-STARTED", download.id.toString())
                    if (fragment.adapter != null) {
                        if (downloadQueue?.parentId != null && downloadQueue.parentId == fragment.albumModel?.data?.head?.data?.id!!) {
                            val index = fragment.rows?.indexOfFirst { it.data?.id == downloadQueue.contentId }
                            if (index != null && index >= 0) {
                                withContext(Dispatchers.Main) {
                                    fragment.adapter?.notifyItemChanged(index)
                                }
                            }
                        } else if (downloaded?.parentId != null && downloaded.parentId == fragment.albumModel?.data?.head?.data?.id!!) {
                            val index = fragment.rows?.indexOfFirst { it.data?.id == downloaded.contentId!! }
                            if (index != null && index >= 0) {
                                withContext(Dispatchers.Main) {
                                    fragment.adapter?.notifyItemChanged(index)
                                }
                            }
                        }
                    }
                } catch (ex: Exception) {
                    // ignored
                }
            }
            // NETWORK and CHANGED only log and leave the rows as they are.
            DownloadStatus.NETWORK -> {
                CommonUtils.setLog("DWProgrss-NETWORK", download.id.toString())
            }
            DownloadStatus.CHANGED -> {
                CommonUtils.setLog("DWProgrss-CHANGED", download.id.toString())
            }
            // Same single-row redraw as QUEUED and STARTED, followed by a full list refresh.
            DownloadStatus.COMPLETED -> {
                try {
                    CommonUtils.setLog("DWProgrss-COMPLETED", download.id.toString())
                    if (fragment.adapter != null) {
                        if (downloadQueue?.parentId != null && downloadQueue.parentId == fragment.albumModel?.data?.head?.data?.id!!) {
                            val index = fragment.rows?.indexOfFirst { it.data?.id == downloadQueue.contentId }
                            if (index != null && index >= 0) {
                                withContext(Dispatchers.Main) {
                                    fragment.adapter?.notifyItemChanged(index)
                                }
                            }
                        } else if (downloaded?.parentId != null && downloaded.parentId == fragment.albumModel?.data?.head?.data?.id!!) {
                            val index = fragment.rows?.indexOfFirst { it.data?.id == downloaded.contentId!! }
                            if (index != null && index >= 0) {
                                withContext(Dispatchers.Main) {
                                    fragment.adapter?.notifyItemChanged(index)
                                }
                            }
                        }
                    }

                    // This part is reached only if the row redraw above did not throw, because a
                    // throw there jumps straight to the outer catch.
                    try {
                        // A null or empty rows list always sets the empty state. A non-empty list
                        // is passed to updateList only while the fragment is added, and otherwise
                        // nothing happens.
                        val list = fragment.rows; if (!list.isNullOrEmpty()) {
                            if (fragment.isAdded) fragment.updateList(list)
                        } else fragment.setEmptyState(true);
                    } catch (ex: Exception) { }


                } catch (ex: Exception) { }

            }
            // ERROR, PAUSED, RESUMED, CANCELLED, REMOVED, DELETED and UPDATED only log, so this
            // handler does not redraw the row of a failed, paused or removed download.
            DownloadStatus.ERROR -> {
                CommonUtils.setLog("DWProgrss-ERROR", download.id.toString())
            }
            DownloadStatus.PAUSED -> {
                CommonUtils.setLog("DWProgrss-PAUSED", download.id.toString())
            }
            DownloadStatus.RESUMED -> {
                CommonUtils.setLog("DWProgrss-RESUMED", download.id.toString())
            }
            DownloadStatus.CANCELLED -> {
                CommonUtils.setLog("DWProgrss-CANCELLED", download.id.toString())
            }
            DownloadStatus.REMOVED -> {
                CommonUtils.setLog("DWProgrss-REMOVED", download.id.toString())
            }
            DownloadStatus.DELETED -> {
                CommonUtils.setLog("DWProgrss-DELETED", download.id.toString())
            }
            DownloadStatus.UPDATED -> {
                CommonUtils.setLog("DWProgrss-UPDATED", download.id.toString())
            }
            else -> {
                // No action for other statuses
            }
        }
    }
}
