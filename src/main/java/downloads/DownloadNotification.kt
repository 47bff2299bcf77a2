package downloads

/** A download as its notification shows it (the notification factory's record), under the name the action receiver reads. */
typealias DownloadNotification = ie.e_2
