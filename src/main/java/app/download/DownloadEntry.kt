package app.download

/** One download as the download manager tracks it. */
class DownloadEntry(val id: String, val url: String)
