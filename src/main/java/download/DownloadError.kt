package download

/** A download that failed, with the reason. */
class DownloadError(val id: Int, val reason: String?)
