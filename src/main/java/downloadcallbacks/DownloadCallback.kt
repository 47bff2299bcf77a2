package downloadcallbacks

/** Told the result of a downloads lookup (MultiCallback hands on the first download found, or a [downloadmodel.DownloadError]). */
interface DownloadCallback<T> {
    fun onResult(result: T)

    /** The downloads changed (TaskDispatchRunnable kind 12): the current ones. */
    fun onDownloadsUpdated(downloads: List<*>) {}

    /** A download failed (DispatchRunnable2 kind 13). */
    fun onError(error: downloads.DownloadError) {}
}
