package downloads

/** Told the downloads changed: the current downloads (a list, or the first of a pair). */
fun interface DownloadCallback {
    fun onDownloadsUpdated(downloads: Any?)
}
