package downloads

import downloader.DownloadStatus

/** One download of the audio download manager: its request, where it is written and how far it is. */
interface DownloadItem {
    val id: Int
    /** The download manager's namespace it belongs to (its extra "namespace", else the default). */
    val namespace: String get() = extras["namespace"] ?: "LibGlobalFetchLib"
    val url: String
    /** The path of the file the download is written to. */
    val file: String
    val status: DownloadStatus
    /** Bytes written so far, and the whole length (-1 while unknown). */
    val downloaded: Long
    val total: Long
    /** Percent done (0-100, -1 while the length is unknown). */
    val progress: Int
    /** The network the download was allowed on (0 any). */
    val networkType: Int
    /** When it was requested, in epoch milliseconds. */
    val created: Long
    /** The values the request carried ("downloadUrl": the queue row's URL, "title": its title). */
    val extras: Map<String, String>
    /** The request's HTTP headers (the program's downloads send none). */
    val headers: Map<String, String> get() = emptyMap()
    /** The title the request carried ("" without one). */
    val title: String get() = extras["title"] ?: ""
}
