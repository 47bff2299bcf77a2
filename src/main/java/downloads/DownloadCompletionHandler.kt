package downloads

/** Told when a download it asked for is completed. */
interface DownloadCompletionHandler {
    fun onCompleted(download: DownloadItem)
}
