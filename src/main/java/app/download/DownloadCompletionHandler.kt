package app.download

import app.downloadstore.DownloadItem

/** Told of each change of a stored download's status. */
interface DownloadCompletionHandler {
    fun onQueued(item: DownloadItem, waitingOnNetwork: Boolean)
    fun onPaused(item: DownloadItem)
    fun onCompleted(item: DownloadItem)
    fun onCancelled(item: DownloadItem)
    fun onError(item: DownloadItem, error: DownloadError?, cause: Throwable?)
    fun onRemoved(item: DownloadItem)
    fun onDeleted(item: DownloadItem)
    fun onAdded(item: DownloadItem)
}
