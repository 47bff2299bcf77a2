package downloads

/** Why a download failed, as a running download task reports it (DownloadManagerCore.onFailure); no member of it is read. */
class DownloadError
