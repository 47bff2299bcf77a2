package downloadstatus

/** The audio download manager's report of what changed, under the name the pages' download refreshes use. */
typealias DownloadStatus = status.DownloadStatus
