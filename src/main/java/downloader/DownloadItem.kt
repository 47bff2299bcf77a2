package downloader

/** The audio download manager's download, under the name the chart page's download refresh uses. */
typealias DownloadItem = downloads.DownloadItem
