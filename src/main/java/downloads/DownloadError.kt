package downloads

/** Why a download failed, as a running download task reports it (DownloadManagerCore.onFailure); no member of it is read. */
class DownloadError {
    companion object {
        /** No download matches the request (a query that found none). */
        @JvmField
        val REQUEST_DOES_NOT_EXIST = DownloadError()
    }
}
