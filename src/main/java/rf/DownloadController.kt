package rf

/** The pages' download listener, as the download engine's state task reports a pause or an error to it. */
typealias DownloadController = com.ixtania.music.ui.base.BaseActivityDownloads.DownloadStatusListener
