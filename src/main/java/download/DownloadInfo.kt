package download

/** A download request: what to fetch and where to put it. */
class DownloadInfo(val id: Int, val url: String, val file: String)
