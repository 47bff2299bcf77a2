package ie

/** A download's state, under the name the download notification uses (QUEUED and DOWNLOADING are ordinals 1 and 2). */
typealias x_2 = downloader.DownloadStatus

/** The download manager a notification's actions command, under the name the notification factory uses. */
typealias h_2 = downloader.AudioDownloadManager
