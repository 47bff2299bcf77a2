/*
 * Wraps another DownloadStore and forwards its calls to it while holding one private lock, so
 * calls made through this wrapper from different threads reach the delegate one at a time. Each
 * guarded method runs the delegate call inside synchronized(lock) and returns its result
 * unchanged. The logger is read once at construction, so getLogger needs no lock. getNext is
 * forwarded without taking the lock.
 */
package app.download3

import downloads.PrioritySort
import download.tasks.DownloadListener
import download2.Logger2

class SynchronizedDownloadDatabase(private val delegate: DownloadStore<DownloadItem>) :
    DownloadStore<DownloadItem> {
    /**
     * Read from the delegate once during construction and never refreshed, so later changes to the
     * delegate's logger are not seen here.
     */
    private val logger: Logger2 = delegate.logger

    override fun getLogger(): Logger2 = logger

    override fun getObserver(): DownloadStore.FetchObserver<DownloadItem> = synchronized(lock) { delegate.observer }

    /**
     * Declared below getObserver, but getObserver's body only runs after construction, by which
     * time lock is set.
     */
    private val lock = Any()
    override fun get(id: Int): DownloadItem? = synchronized(lock) { delegate.get(id) }
    override fun getByQuery(prioritySort: PrioritySort): List<DownloadItem> =
        synchronized(lock) { delegate.getByQuery(prioritySort) }

    override fun countRequests(pending: Boolean): Long =
        synchronized(lock) { delegate.countRequests(pending) }

    override fun update(downloadInfo: DownloadItem) {
        synchronized(lock) { return delegate.update(downloadInfo) }
    }

    override fun insert(downloadInfo: DownloadItem) {
        synchronized(lock) { return delegate.insert(downloadInfo) }
    }

    /**
     * The delegate's whole check-and-insert runs under the lock, so a second call through this
     * wrapper cannot slip in between its lookup and its insert.
     */
    override fun insertIfAbsent(downloadInfo: DownloadItem): Pair<DownloadItem, Boolean> {
        return synchronized(lock) { delegate.insertIfAbsent(downloadInfo) }
    }

    /**
     * The lock covers only the delegate call; reading the returned list happens after the lock is
     * released.
     */
    override fun get(): List<DownloadItem> = synchronized(lock) { delegate.get() }
    override fun getByGroup(groupId: Int): List<DownloadItem> =
        synchronized(lock) { delegate.getByGroup(groupId) }

    override fun delete(downloadInfo: DownloadItem) {
        synchronized(lock) { return delegate.delete(downloadInfo) }
    }

    override fun deleteAll(downloadInfoList: ArrayList<DownloadItem>) {
        synchronized(lock) { return delegate.deleteAll(downloadInfoList) }
    }

    override fun get(ids: List<Int>): List<DownloadItem> =
        synchronized(lock) { delegate.get(ids) }

    override fun clear() {
        synchronized(lock) { return delegate.clear() }
    }

    override fun get(file: String): DownloadItem? =
        synchronized(lock) { delegate.get(file) }

    // Not guarded by the lock
    override fun getNext(): DownloadItem = delegate.getNext()

    override fun setListener(downloadListener: DownloadListener) {
        synchronized(lock) { return delegate.setListener(downloadListener) }
    }

    override fun updateAll(downloadInfoList: List<DownloadItem>) {
        synchronized(lock) { return delegate.updateAll(downloadInfoList) }
    }

    override fun close() {
        synchronized(lock) { return delegate.close() }
    }
}
