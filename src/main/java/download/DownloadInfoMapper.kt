/*
 * Copies twenty fields from a DownloadItem onto an existing DownloadInfo in place. It overwrites
 * whatever the target held before and returns nothing, so callers keep using their own target
 * reference.
 */
package download

import download3.DownloadInfo
import downloads.DownloadItem

fun copyDownloadToInfo(download: DownloadItem, downloadInfo: DownloadInfo) {
    downloadInfo.id = download.id
    downloadInfo.namespace = download.namespace
    downloadInfo.url = download.url
    downloadInfo.file = download.file
    downloadInfo.group = download.group
    downloadInfo.priority = download.priority
    // toMap builds a new map, so later edits to the item's headers map don't show up in the info's
    // headers.
    downloadInfo.headers = download.headers.toMap()
    downloadInfo.downloaded = download.downloaded
    downloadInfo.total = download.total
    downloadInfo.status = download.status
    downloadInfo.networkType = download.networkType
    downloadInfo.error = download.error
    downloadInfo.created = download.created
    downloadInfo.tag = download.tag
    downloadInfo.enqueueAction = download.enqueueAction
    downloadInfo.progress = download.progress
    downloadInfo.attempts = download.attempts
    downloadInfo.extras = download.extras
    downloadInfo.lastUpdated = download.lastUpdated
    downloadInfo.throughput = download.throughput
}
