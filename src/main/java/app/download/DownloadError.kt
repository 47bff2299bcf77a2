package app.download

/** Why a download failed. */
class DownloadError(val code: Int, val message: String?)
