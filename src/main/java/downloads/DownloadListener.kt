package downloads

/** Told of a download by the download engine's posted tasks (ListenerNotifyTask: its status changed; a dispatcher: a download). */
interface DownloadListener {
    fun onStatusChanged(download: DownloadItem)

    fun onDownload(download: DownloadItem)
}
