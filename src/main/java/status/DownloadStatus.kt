package status

/** What changed in a download, as the audio download manager tells its listener. */
enum class DownloadStatus {
    DOWNLOAD_ADDED, DOWNLOAD_QUEUED, DOWNLOAD_STARTED, DOWNLOAD_COMPLETED, DOWNLOAD_CANCELLED,
    DOWNLOAD_REMOVED, DOWNLOAD_DELETED, DOWNLOAD_ERROR, DOWNLOAD_BLOCK_UPDATED
}
