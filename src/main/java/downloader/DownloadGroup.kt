package downloader

import events.UpdateReason

/** The downloads of one namespace, whose observers are told of each change of the group. */
interface DownloadGroup {
    interface Observer {
        fun onChanged(downloads: List<DownloadItem>, download: DownloadItem?, reason: UpdateReason)
    }
}
