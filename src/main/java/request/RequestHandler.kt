package request

import download.DownloadError

/** Handles failed download requests: each is kept for a retry. */
class RequestHandler {
    val failed = ArrayList<DownloadError>()

    fun processTask(error: DownloadError) {
        failed.add(error)
    }
}
