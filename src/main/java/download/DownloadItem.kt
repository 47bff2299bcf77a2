package download

/** The audio download manager's download, under the name the pages' download listeners use. */
typealias DownloadItem = downloads.DownloadItem
