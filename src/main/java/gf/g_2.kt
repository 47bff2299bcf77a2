package gf

/** Why a download failed, under the R8 name the download listeners take it by. */
typealias g_2 = downloads.DownloadError
