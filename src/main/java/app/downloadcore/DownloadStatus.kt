package app.downloadcore

/** What happened to a download. */
enum class DownloadStatus {
    DOWNLOAD_ADDED
}
