package status

/**
 * What changed in a download, as the audio download manager tells its listener. The constants
 * stand in the order whose ordinals the pages' download steps switch on (1 added, 2 queued,
 * 3 started … 13 updated; DownloadQueueChangedHandler).
 */
enum class DownloadStatus {
    /** No change (the pages' refreshes name it; nothing reports it). */
    NONE,
    DOWNLOAD_ADDED, DOWNLOAD_QUEUED, DOWNLOAD_STARTED,
    /** Named by the pages' listeners; the audio download manager reports none of these four. */
    DOWNLOAD_WAITING_ON_NETWORK, DOWNLOAD_PROGRESS_CHANGED,
    DOWNLOAD_COMPLETED, DOWNLOAD_ERROR,
    DOWNLOAD_PAUSED, DOWNLOAD_RESUMED,
    DOWNLOAD_CANCELLED, DOWNLOAD_REMOVED, DOWNLOAD_DELETED, DOWNLOAD_BLOCK_UPDATED;

    /** The same changes under the short names the pages' download listeners switch on. */
    companion object {
        @JvmField val ADDED = DOWNLOAD_ADDED
        @JvmField val QUEUED = DOWNLOAD_QUEUED
        @JvmField val STARTED = DOWNLOAD_STARTED
        @JvmField val COMPLETED = DOWNLOAD_COMPLETED
        @JvmField val CANCELLED = DOWNLOAD_CANCELLED
        @JvmField val REMOVED = DOWNLOAD_REMOVED
        @JvmField val DELETED = DOWNLOAD_DELETED
        @JvmField val ERROR = DOWNLOAD_ERROR
        @JvmField val UPDATED = DOWNLOAD_BLOCK_UPDATED
        @JvmField val CHANGED = DOWNLOAD_PROGRESS_CHANGED
        @JvmField val PROGRESS = DOWNLOAD_PROGRESS_CHANGED
        @JvmField val PAUSED = DOWNLOAD_PAUSED
        @JvmField val RESUMED = DOWNLOAD_RESUMED
        @JvmField val NETWORK = DOWNLOAD_WAITING_ON_NETWORK
        @JvmField val NETWORK_CHANGE = DOWNLOAD_WAITING_ON_NETWORK
    }
}
