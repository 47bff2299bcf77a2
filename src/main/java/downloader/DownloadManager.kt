package downloader

import android.content.Context
import android.util.Log
import downloadhelpers.DownloadDelegate
import downloads.DownloadItem
import java.util.concurrent.atomic.AtomicInteger

/**
 * A download manager (fetch's DownloadManagerImpl, written from the runnable that starts one
 * download, TaskDispatchRunnable kind 11): its active downloads by id, each a task with a delegate,
 * under [lock]; a started download is tracked and counted down when it ends.
 */
class DownloadManager(
    val context: Context,
    val namespace: String,
    private val taskFactory: (DownloadItem) -> DownloadTask,
) {
    val lock = Any()
    val activeDownloads = HashMap<Int, DownloadTask?>()
    val infoUpdater: Any? = null
    val settings = Settings()
    val retryEnabled = true
    val progressInterval = 2000L
    val downloadTracker = Tracker()
    val downloadCounter = Counter()
    val logger = ManagerLogger()

    fun createDownloadTask(download: DownloadItem): DownloadTask = taskFactory(download)

    fun removeDownload(download: DownloadItem) {
        synchronized(lock) { activeDownloads.remove(download.id) }
    }

    /** One download's work; its delegate is told its progress and end. */
    abstract class DownloadTask : Runnable {
        var delegate: DownloadDelegate? = null
            private set

        fun setDelegate(delegate: DownloadDelegate) {
            this.delegate = delegate
        }
    }

    class Settings(val completionHandler: Any? = null)

    class Tracker {
        val tracked = HashMap<Int, DownloadTask>()

        fun track(id: Int, task: DownloadTask) {
            tracked[id] = task
        }
    }

    class Counter {
        private val count = AtomicInteger()

        fun increment() = count.incrementAndGet()

        fun decrement() = count.decrementAndGet()
    }

    class ManagerLogger {
        fun debug(message: String) = Log.d("DownloadManager", message)

        fun error(message: String, error: Throwable) = Log.e("DownloadManager", message, error)
    }
}
