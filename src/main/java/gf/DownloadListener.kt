package gf

/** Told that a download changed, as the download engine's completed task tells the queue's first listener. */
interface DownloadListener {
    fun onDownloadChanged(download: DownloadItem)
}
