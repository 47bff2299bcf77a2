package download.tasks

import downloads.DownloadListener

/** The download engine's queue as its listener task reads it: the lock its listeners are kept under, and them. */
interface DownloadQueue {
    val lock: Any
    val listeners: Collection<DownloadListener>
}
