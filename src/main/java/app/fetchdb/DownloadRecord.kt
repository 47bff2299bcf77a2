package app.fetchdb

/** A download as the download database keeps it. */
open class DownloadRecord(@JvmField val id: Int, @JvmField val url: String, @JvmField val file: String)
