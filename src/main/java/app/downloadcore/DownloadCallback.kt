package app.downloadcore

import app.download.DownloadError

/** Told when a download fails, and of the downloads a query found. */
interface DownloadCallback {
    fun onError(error: DownloadError)

    fun onResult(downloads: List<app.download.DownloadEntry>) {}
}
