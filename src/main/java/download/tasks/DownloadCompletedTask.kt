package download.tasks

import gf.DownloadItem
import gf.DownloadListener

/**
 * Posts the download change to listeners; both kind values take the same path.
 */
class DownloadCompletedTask(
    private val manager: DownloadQueue2,
    private val download: DownloadItem,
    private val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                notifyFirstListener()
            }
            else -> {
                notifyFirstListener()
            }
        }
    }

    // Only the first registered listener is notified
    private fun notifyFirstListener() {
        // Listeners are read under the queue lock so the set cannot change mid-iteration; an empty
        // set notifies no one.
        synchronized(manager.lock) {
            val iterator = manager.listeners.iterator()
            if (iterator.hasNext()) {
                (iterator.next() as DownloadListener).onDownloadChanged(download)
            }
        }
    }
}
