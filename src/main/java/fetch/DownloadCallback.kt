package fetch

import downloads.DownloadError

/** Told that a download failed. */
fun interface DownloadCallback {
    fun onError(error: DownloadError)
}
