package download2

/** Told of the downloads a query found: the first found, or the error when none was. */
fun interface DownloadCallback {
    fun onDownloadsLoaded(o: Any?)

    /** The downloads changed (o_2 kind 12): the current ones. */
    fun onDownloadsChanged(downloads: List<downloads.DownloadItem>) {}
}
