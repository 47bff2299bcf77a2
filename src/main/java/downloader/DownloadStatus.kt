package downloader

/**
 * A download's state in the audio download manager, with the number the download tables keep
 * (DownloadQueue/DownloadedAudio.downloadStatus: 1 queued, 2 downloading, 4 downloaded).
 */
enum class DownloadStatus(val value: Int) {
    NONE(0), QUEUED(1), DOWNLOADING(2), PAUSED(3), COMPLETED(4), CANCELLED(5), FAILED(6), REMOVED(7), DELETED(8), ADDED(9)
}
