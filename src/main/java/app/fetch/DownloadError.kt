package app.fetch

/** Why a download request failed: its code and message. */
class DownloadError(@JvmField val code: Int, @JvmField val message: String?)
