package status

/** The listener the download status tasks report to: the activity's pages' download listener. */
typealias DownloadStatusListener = com.ixtania.music.ui.base.BaseActivityDownloads.DownloadStatusListener
