package app.download

/** Given the outcome of a download request (the request enqueued, or its error). */
fun interface DownloadCallback {
    fun deliver(result: Any?)
}
