package rf

/** What changed in a download, under the name the download engine's state task imports. */
typealias DownloadStatus = status.DownloadStatus
