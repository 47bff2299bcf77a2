package app.download3

/** The download whose block a listener is told about, and the download requests' store keeps: the download manager's download. */
interface DownloadItem : downloads.DownloadItem
