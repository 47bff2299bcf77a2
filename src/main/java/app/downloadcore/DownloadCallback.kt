package app.downloadcore

import app.download.DownloadError

/** Told when a download fails. */
interface DownloadCallback {
    fun onError(error: DownloadError)
}
