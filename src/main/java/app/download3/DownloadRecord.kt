package app.download3

/** The download a running download task (app.download4.DownloadManagerCore) works on and reports. */
interface DownloadRecord : DownloadItem
