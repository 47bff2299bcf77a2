/*
 * A Runnable that tells the first listener held by a DownloadQueue that a download's status
 * changed, and holds the queue's lock while it does so.
 */
package download.tasks

import downloads.DownloadItem
import downloads.DownloadListener

class ListenerNotifyTask(downloader: DownloadQueue, download: DownloadItem, mode: Int) : Runnable {
    val self = downloader;
    val download = download;
    val mode = mode;

    // Only the first registered listener is notified
    private fun notifyListener() {
        synchronized(self.lock) {
            for (listener in self.listeners) {
                listener.onStatusChanged(download);
                break;
            }
        }
    }

    /**
     * Both mode branches do the same work, one inline and one through notifyListener. If no
     * listeners are registered, nothing is called.
     */
    override fun run() {
        when (mode) {
            0 -> {
                synchronized(self.lock) {
                    for (listener in self.listeners) {
                        listener.onStatusChanged(download);
                        break;
                    }
                }
            }
            else -> {
                notifyListener()
            }
        }
    }
}
