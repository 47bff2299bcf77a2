package requests

import downloads.DownloadItem

/** The fetch library's request helpers: a slice's request and where its progress is kept. */
object DownloadUtils {
    /** A request for [download] from [fileOffset] (range ends and segment as given, -1 none). */
    class Request(val url: String, val file: String, val fileOffset: Long, val rangeStart: Long, val rangeEnd: Long, val segment: Int)

    @JvmStatic
    fun getRequestInfo(download: DownloadItem, fileOffset: Long, rangeStart: Long = -1L, rangeEnd: Long = -1L, segment: Int = -1): Request =
        Request(download.url, download.file, fileOffset, rangeStart, rangeEnd, segment)

    /** The file a slice's downloaded byte count is kept in. */
    @JvmStatic
    fun getSliceMetaPath(id: Int, position: Int, tempDirectory: String): String = "$tempDirectory/$id.$position.txt"
}
