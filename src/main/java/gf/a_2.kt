package gf

import downloads.DownloadError

/**
 * The download engine's listener with every callback a no-op, under its R8 names, for a listener
 * to take the ones it needs: [f] an error, [k] queued, [l] progress, [u] completed; the others
 * (added, waiting for the network, paused, resumed, cancelled, removed) are [o], [p], [q], [r],
 * [x], [y].
 */
abstract class a_2 {
    open fun f(download: DownloadItem, error: DownloadError, throwable: Throwable?) {}
    open fun o(download: DownloadItem) {}
    open fun k(download: DownloadItem, queued: Boolean) {}
    open fun p(download: DownloadItem) {}
    open fun q(download: DownloadItem) {}
    open fun l(download: DownloadItem, totalSize: Long, downloadedSize: Long) {}
    open fun r(download: DownloadItem) {}
    open fun u(download: DownloadItem) {}
    open fun x(download: DownloadItem) {}
    open fun y(download: DownloadItem) {}
}
