package gf

/** The download manager's download under the R8 name the pages use. */
typealias d_2 = downloads.DownloadItem
