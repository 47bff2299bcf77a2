package gf

/** The download manager's download under the name the download engine's tasks import. */
typealias DownloadItem = downloads.DownloadItem
