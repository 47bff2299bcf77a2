/*
 * Refreshes the favorited songs list when a download changes state. The handler is an extension on
 * the fragment, and it runs only while the fragment is added. It looks up the item id in both the
 * download queue table and the downloaded audio table. For COMPLETED, QUEUED and STARTED it
 * switches to the main dispatcher, finds the matching row and calls notifyItemChanged on the
 * adapter. Every other status only writes a debug log. The handler reads the fragment's
 * musicListAdapter and arrayList, and it does nothing to the list while the adapter is null.
 */
package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.data.database.AppDatabase
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.customview.downloadmanager.model.DownloadQueue
import com.ixtania.music.utils.customview.downloadmanager.model.DownloadedAudio
import downloads.DownloadItem
import status.DownloadStatus
import app.util2.isSameContent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The two database lookups run in the caller's coroutine context, and only the adapter updates
 * switch to Dispatchers.Main, since view updates belong on the main thread.
 */
internal suspend fun FavoritedSongsDetailFragment.onDownloadQueueItemChanged(
    item: DownloadItem,
    status: DownloadStatus
) {
    // When the fragment is not attached, the whole event is skipped, so late events touch neither
    // the database nor the list.
    if (isAdded) {
        CommonUtils.logDebugMessage("DWProgrss-onChangedid", item.id)
        CommonUtils.logDebugMessage("DWProgrss-onChanged", status.toString())
        // Both lookups use the same item id. Below, the queue record takes precedence, and the
        // downloaded audio record is used only when no queue record exists.
        val downloadQueue: DownloadQueue? =
            AppDatabase.getInstance()?.downloadQueueDao()?.findDownloadQueue(item.id)

        val downloadAudio: DownloadedAudio? =
            AppDatabase.getInstance()?.downloadedAudioDao()?.findDownloadedAudio(item.id)


        // Only COMPLETED, QUEUED and STARTED refresh a row. The remaining listed statuses and the
        // else branch do nothing beyond logging.
        when (status) {
            DownloadStatus.ADDED -> {
                CommonUtils.logDebugMessage("DWProgrss-ADDED", item.id)
            }

            DownloadStatus.CANCELLED -> {
                CommonUtils.logDebugMessage("DWProgrss-CANCELLED", item.id)
            }

            DownloadStatus.CHANGED -> {
                CommonUtils.logDebugMessage("DWProgrss-CHANGED", item.id)
            }

            DownloadStatus.COMPLETED -> withContext(Dispatchers.Main) {
                CommonUtils.logDebugMessage("DWProgrss-COMPLETED", item.id)
                if (musicListAdapter != null) {
                    var pos: Int? = null
                    if (downloadQueue != null) {
                        // Each row's data id is compared with the queue's contentId. indexOfFirst
                        // gives -1 when nothing matches, and pos is null when arrayList is null,
                        // so both cases skip the notify. For example, a contentId equal to the
                        // third row's id gives pos 2, and only that row rebinds.
                        pos = arrayList?.indexOfFirst { it.data?.id == downloadQueue?.contentId }
                        if (pos != null && pos >= 0) {
                            musicListAdapter?.notifyItemChanged(pos)
                        }
                    } else if (downloadAudio != null) {
                        // Without a queue record, matching is delegated to isSameContent on the
                        // downloaded audio record rather than to a direct id comparison.
                        pos = arrayList?.indexOfFirst { downloadAudio.isSameContent(it.data?.id) }
                        if (pos != null && pos >= 0) {
                            musicListAdapter?.notifyItemChanged(pos)
                        }
                    }
                }
            }

            DownloadStatus.DELETED -> {
                CommonUtils.logDebugMessage("DWProgrss-DELETED", item.id)
            }

            DownloadStatus.ERROR -> {
                CommonUtils.logDebugMessage("DWProgrss-ERROR", item.id)
            }

            DownloadStatus.NETWORK_CHANGE -> {
                CommonUtils.logDebugMessage("DWProgrss-NETWORK", item.id)
            }

            DownloadStatus.PAUSED -> {
                CommonUtils.logDebugMessage("DWProgrss-PAUSED", item.id)
            }

            // QUEUED repeats the COMPLETED row lookup, so the row rebinds as soon as the download
            // enters the queue.
            DownloadStatus.QUEUED -> withContext(Dispatchers.Main) {
                CommonUtils.logDebugMessage("DWProgrss-QUEUED", item.id)
                if (musicListAdapter != null) {
                    var pos: Int? = null
                    if (downloadQueue != null) {
                        pos = arrayList?.indexOfFirst { it.data?.id == downloadQueue?.contentId }
                        if (pos != null && pos >= 0) {
                            musicListAdapter?.notifyItemChanged(pos)
                        }
                    } else if (downloadAudio != null) {
                        pos = arrayList?.indexOfFirst { downloadAudio.isSameContent(it.data?.id) }
                        if (pos != null && pos >= 0) {
                            musicListAdapter?.notifyItemChanged(pos)
                        }
                    }
                }
            }

            DownloadStatus.REMOVED -> {
                CommonUtils.logDebugMessage("DWProgrss-REMOVED", item.id)
            }

            DownloadStatus.RESUMED -> {
                CommonUtils.logDebugMessage("DWProgrss-RESUMED", item.id)
            }

            // STARTED uses the same lookup again, so the row rebinds when the transfer begins.
            DownloadStatus.STARTED -> withContext(Dispatchers.Main) {
                CommonUtils.logDebugMessage("DWProgrss-STARTED", item.id)
                if (musicListAdapter != null) {
                    var pos: Int? = null
                    if (downloadQueue != null) {
                        pos = arrayList?.indexOfFirst { it.data?.id == downloadQueue?.contentId }
                        if (pos != null && pos >= 0) {
                            musicListAdapter?.notifyItemChanged(pos)
                        }
                    } else if (downloadAudio != null) {
                        pos = arrayList?.indexOfFirst { downloadAudio.isSameContent(it.data?.id) }
                        if (pos != null && pos >= 0) {
                            musicListAdapter?.notifyItemChanged(pos)
                        }
                    }
                }
            }

            DownloadStatus.UPDATED -> {
                CommonUtils.logDebugMessage("DWProgrss-UPDATED", item.id)

            }
            else -> {}
        }
    }
}
