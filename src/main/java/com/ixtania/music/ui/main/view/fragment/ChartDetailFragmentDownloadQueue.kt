/*
 * Refreshes chart-detail rows as downloads change state. Each callback looks up the download's
 * queue record and downloaded-audio record by download id. For QUEUED, STARTED and COMPLETED it
 * redraws the matching row, but only if the record's parent is the playlist now shown; every other
 * status is only logged. notifyRowChange checks the parent, finds the row through rowIndexOf and
 * posts the adapter update on the main dispatcher.
 */
package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.data.database.AppDatabase
import com.ixtania.music.utils.CommonUtils
import downloader.DownloadItem
import downloadstatus.DownloadStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ChartDetailFragment.handleDownloadQueueItemChanged(
    download: DownloadItem,
    downloadStatus: DownloadStatus
) {
    CommonUtils.logDebugMessage("DWProgrss-onChangedid", download.id.toString())
    CommonUtils.logDebugMessage("DWProgrss-onChanged", downloadStatus.toString())

    // Both lookups run on the caller's context for every status, even those that only log. Either
    // may be null when the database or the record is missing.
    val queued = AppDatabase.getDatabase()?.downloadQueueDao()?.getByDownloadId(download.id)
    val downloaded = AppDatabase.getDatabase()?.downloadedAudioDao()?.getByDownloadId(download.id)

    when (downloadStatus) {
        DownloadStatus.ADDED -> {
            CommonUtils.logDebugMessage("DWProgrss-ADDED", download.id.toString())
        }

        DownloadStatus.QUEUED -> {
            CommonUtils.logDebugMessage("DWProgrss-QUEUED", download.id.toString())
            // This return leaves the whole handler, so with no adapter nothing is refreshed.
            if (adapter == null) return
            if (queued != null) {
                // The downloaded record is tried only when notifyRowChange returns false, that is
                // when the queue record's parent is not the open playlist. Example: queue parent
                // "A" with open playlist "B" gives false, so the downloaded record is tried. With
                // matching parents but no matching row it still returns true, so there is no
                // fallback.
                if (!notifyRowChange(queued.parentId, isTarget = { it == queued.contentId }) {
                        adapter?.notifyItemChanged(it)
                    } && downloaded != null) {
                    notifyRowChange(downloaded.parentId, isTarget = { it == downloaded.contentId }) {
                        adapter?.notifyItemChanged(it)
                    }
                }
            } else if (downloaded != null) {
                notifyRowChange(downloaded.parentId, isTarget = { it == downloaded.contentId }) {
                    adapter?.notifyItemChanged(it)
                }
            }
        }

        DownloadStatus.STARTED -> {
            CommonUtils.logDebugMessage("DWProgrss-STARTED", download.id.toString())
            if (adapter == null) return
            // Same lookup order as QUEUED: queue record first, then downloaded record.
            if (queued != null) {
                if (!notifyRowChange(queued.parentId, isTarget = { it == queued.contentId }) {
                        adapter?.notifyItemChanged(it)
                    } && downloaded != null) {
                    notifyRowChange(downloaded.parentId, isTarget = { it == downloaded.contentId }) {
                        adapter?.notifyItemChanged(it)
                    }
                }
            } else if (downloaded != null) {
                notifyRowChange(downloaded.parentId, isTarget = { it == downloaded.contentId }) {
                    adapter?.notifyItemChanged(it)
                }
            }
        }

        DownloadStatus.NETWORK -> {
            CommonUtils.logDebugMessage("DWProgrss-NETWORK", download.id.toString())
        }

        DownloadStatus.CHANGED -> {
            CommonUtils.logDebugMessage("DWProgrss-CHANGED", download.id.toString())
        }

        DownloadStatus.COMPLETED -> {
            CommonUtils.logDebugMessage("DWProgrss-COMPLETED", download.id.toString())
            if (adapter == null) return
            // Same lookup order as QUEUED, so the finished row is redrawn from whichever record
            // belongs to the open playlist.
            if (queued != null) {
                if (!notifyRowChange(queued.parentId, isTarget = { it == queued.contentId }) {
                        adapter?.notifyItemChanged(it)
                    } && downloaded != null) {
                    notifyRowChange(downloaded.parentId, isTarget = { it == downloaded.contentId }) {
                        adapter?.notifyItemChanged(it)
                    }
                }
            } else if (downloaded != null) {
                notifyRowChange(downloaded.parentId, isTarget = { it == downloaded.contentId }) {
                    adapter?.notifyItemChanged(it)
                }
            }
        }

        DownloadStatus.ERROR -> {
            CommonUtils.logDebugMessage("DWProgrss-ERROR", download.id.toString())
        }

        DownloadStatus.PAUSED -> {
            CommonUtils.logDebugMessage("DWProgrss-PAUSED", download.id.toString())
        }

        DownloadStatus.RESUMED -> {
            CommonUtils.logDebugMessage("DWProgrss-RESUMED", download.id.toString())
        }

        DownloadStatus.CANCELLED -> {
            CommonUtils.logDebugMessage("DWProgrss-CANCELLED", download.id.toString())
        }

        DownloadStatus.REMOVED -> {
            CommonUtils.logDebugMessage("DWProgrss-REMOVED", download.id.toString())
        }

        DownloadStatus.DELETED -> {
            CommonUtils.logDebugMessage("DWProgrss-DELETED", download.id.toString())
        }

        DownloadStatus.UPDATED -> {
            CommonUtils.logDebugMessage("DWProgrss-UPDATED", download.id.toString())
        }

        else -> {}
    }
}

// Index of the first matching row (-1 when none matches), or null when there are no rows.
private fun ChartDetailFragment.rowIndexOf(predicate: (String?) -> Boolean): Int? {
    // With no rows loaded, null is returned, and notifyRowChange counts that as handled.
    val currentRows = rows ?: return null
    // Rows with null data pass a null id to the predicate. Only the first match is returned, so
    // rows sharing an id see only the first refreshed.
    return currentRows.indexOfFirst { row -> predicate(row.data?.id) }
}

// Returns true when the parent is the open playlist, whether or not a row was notified.
private suspend fun ChartDetailFragment.notifyRowChange(
    parentId: String?,
    isTarget: (String?) -> Boolean,
    notify: suspend (Int) -> Unit
): Boolean {
    // A null parent or a parent other than the open playlist returns false, letting the caller try
    // its other record.
    parentId?.takeIf { isParentPlaylist(it) } ?: return false
    val index = rowIndexOf(isTarget) ?: return true
    if (index < 0) return true

    // The adapter is notified on the main thread.
    withContext(Dispatchers.Main) {
        notify(index)
    }
    return true
}

private fun ChartDetailFragment.isParentPlaylist(parentId: String): Boolean {
    // If any link in this chain is null, id is null, so a non-null parentId never matches and the
    // result is false.
    val id = ChartDetailFragment.playlistDynamicModel?.data?.head?.data?.id
    return parentId == id
}
