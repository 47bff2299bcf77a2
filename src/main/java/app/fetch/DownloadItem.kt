package app.fetch

import app.fetchdb.DownloadRecord

/** A download as its observers see it; [request] is the request it was made from. */
class DownloadItem(id: Int, url: String, file: String) : DownloadRecord(id, url, file) {
    val request: Request get() = Request(url, file)

    class Request(@JvmField val url: String, @JvmField val file: String)
}
