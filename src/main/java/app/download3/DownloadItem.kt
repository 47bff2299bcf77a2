package app.download3

/** The download whose block a listener is told about: the download manager's download. */
typealias DownloadItem = downloads.DownloadItem
