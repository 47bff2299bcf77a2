package gf

/**
 * The download engine's listener with every callback a no-op, under its R8 names, for a listener
 * to take the ones it needs: [f] an error, [k] queued, [l] progress, [u] completed; the others
 * (added, waiting for the network, paused, resumed, cancelled, removed) are [o], [p], [q], [r],
 * [x], [y].
 */
abstract class a_2 {
    open fun f(download: d_2, error: g_2, throwable: Throwable?) {}
    open fun o(download: d_2) {}
    open fun k(download: d_2, queued: Boolean) {}
    open fun p(download: d_2) {}
    open fun q(download: d_2) {}
    open fun l(download: d_2, totalSize: Long, downloadedSize: Long) {}
    open fun r(download: d_2) {}
    open fun u(download: d_2) {}
    open fun x(download: d_2) {}
    open fun y(download: d_2) {}
}
