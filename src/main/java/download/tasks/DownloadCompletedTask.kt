/*
 * Runnable that passes one download to onDownloadChanged of every listener registered on a
 * DownloadQueue2.
 */
package download.tasks

import gf.DownloadItem
import gf.DownloadListener

class DownloadCompletedTask(
    private val manager: DownloadQueue2,
    private val download: DownloadItem,
    private val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                notifyListeners()
            }
            else -> {
                notifyListeners()
            }
        }
    }

    // Every registered listener is notified
    private fun notifyListeners() {
        // Holding manager.lock keeps changes to listeners made under the same lock from
        // interleaving with the loop; each element is cast, so a non-DownloadListener throws
        // ClassCastException.
        synchronized(manager.lock) {
            val iterator = manager.listeners.iterator()
            while (iterator.hasNext()) {
                (iterator.next() as DownloadListener).onDownloadChanged(download)
            }
        }
    }
}
