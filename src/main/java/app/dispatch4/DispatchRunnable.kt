package app.dispatch4

import app.download2.DownloadStatusDispatcher
import downloader.DownloadGroup
import downloader.DownloadItem
import events.UpdateReason

/** Tells each observer of the dispatcher's group the downloads, the one that changed and why (posted to the main thread). */
class DispatchRunnable(
    private val dispatcher: DownloadStatusDispatcher,
    private val downloads: List<DownloadItem>,
    private val reason: UpdateReason,
    private val download: DownloadItem?
) : Runnable {
    override fun run() {
        for (listener in dispatcher.listeners.toList()) {
            (listener as? DownloadGroup.Observer)?.onChanged(downloads, download, reason)
        }
    }
}
