package app.downloadstore

import app.download.DownloadError

/** One download as the download store keeps it: its [status] and, once failed, its [error]. */
class DownloadItem(@JvmField var id: Int, @JvmField var status: Status = Status.NONE, @JvmField var error: DownloadError? = null) {
    /** A download's status, in the store's order (the completion handler reads its position). */
    enum class Status { NONE, QUEUED, DOWNLOADING, PAUSED, COMPLETED, CANCELLED, FAILED, REMOVED, DELETED, ADDED }
}
