package app.fetchcore

import app.fetch.DownloadItem

/** Observes one download. */
fun interface DownloadObserver {
    fun onChanged(item: DownloadItem, reason: ChangeReason)
}
