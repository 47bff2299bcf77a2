package app.fetch

/** Told of each download event of the queue. */
fun interface DownloadListener {
    fun onEvent(item: DownloadItem)
}
