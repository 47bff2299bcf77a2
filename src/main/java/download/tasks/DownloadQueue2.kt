package download.tasks

import downloads.DownloadItem

/**
 * The download engine's queue as its posted tasks read it: the lock its listeners are kept under,
 * and them (each task tells every one; most cast them to the listener type they call).
 */
interface DownloadQueue2 {
    val lock: Any
    val listeners: Collection<Listener>

    interface Listener {
        fun onDownloadUpdated(download: DownloadItem)
    }
}
