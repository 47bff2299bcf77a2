package downloadhelpers

/**
 * A download task's delegate (fetch's DownloadManagerDelegate): where its progress goes, who hears
 * its completion, whether it retries and how often progress is reported.
 */
class DownloadDelegate(
    val infoUpdater: Any?,
    val completionHandler: Any?,
    val retryEnabled: Boolean,
    val progressInterval: Long,
)
