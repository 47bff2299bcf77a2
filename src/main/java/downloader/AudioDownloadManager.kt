package downloader

import downloads.DownloadItem
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors
import status.DownloadStatus as Reason

/**
 * The app's audio download manager: each requested URL is written to its file, one download at a
 * time on a background thread, and the listener is told each step (added, queued, started, then
 * completed, or error, cancelled or removed).
 */
class AudioDownloadManager(private val listener: Listener) {

    interface Listener {
        fun onDownloadChanged(download: DownloadItem, reason: Reason)
    }

    private class Entry(
        override val id: Int,
        override val url: String,
        override val file: String,
        override val extras: Map<String, String>,
    ) : DownloadItem {
        @Volatile override var status = DownloadStatus.NONE
        @Volatile override var downloaded = 0L
        @Volatile override var total = -1L
        override val progress: Int get() = if (total > 0) (downloaded * 100 / total).toInt() else -1
        override val networkType = 0
        override val created = System.currentTimeMillis()
    }

    private val executor = Executors.newSingleThreadExecutor()
    private val entries = LinkedHashMap<Int, Entry>()

    /** Queues [url] to be written to [file]; a download of the same URL and file is the same one. */
    @Synchronized
    fun enqueue(url: String, file: String, extras: Map<String, String>): DownloadItem {
        val id = (url + file).hashCode()
        entries[id]?.let { if (it.status == DownloadStatus.QUEUED || it.status == DownloadStatus.DOWNLOADING) return it }
        val entry = Entry(id, url, file, extras)
        entries[id] = entry
        change(entry, DownloadStatus.ADDED, Reason.DOWNLOAD_ADDED)
        start(entry)
        return entry
    }

    /** True while a download is queued or running. */
    @Synchronized
    fun hasActiveDownloads(): Boolean =
        entries.values.any { it.status == DownloadStatus.QUEUED || it.status == DownloadStatus.DOWNLOADING }

    /** Pauses every queued or running download (a running one stops at its next block). */
    @Synchronized
    fun pauseAll() {
        entries.values.filter { it.status == DownloadStatus.QUEUED || it.status == DownloadStatus.DOWNLOADING }
            .forEach { it.status = DownloadStatus.PAUSED }
    }

    /** Queues every paused download again. */
    @Synchronized
    fun resumeAll() {
        entries.values.filter { it.status == DownloadStatus.PAUSED }.forEach { start(it) }
    }

    /** Cancels every download not finished, deleting what was written of it. */
    @Synchronized
    fun cancelAll() {
        entries.values.filter { it.status != DownloadStatus.COMPLETED }.forEach {
            it.status = DownloadStatus.CANCELLED
            File(it.file + PART).delete()
            listener.onDownloadChanged(it, Reason.DOWNLOAD_CANCELLED)
        }
    }

    /** False until the manager is closed; a closed one takes no commands. */
    val isClosed: Boolean get() = executor.isShutdown

    /** Pauses download [id] if it is queued or running (a running one stops at its next block). */
    @Synchronized
    fun pauseDownload(id: Int) {
        val entry = entries[id] ?: return
        if (entry.status == DownloadStatus.QUEUED || entry.status == DownloadStatus.DOWNLOADING) {
            change(entry, DownloadStatus.PAUSED, Reason.DOWNLOAD_PAUSED)
        }
    }

    /** Queues paused download [id] again; it goes on from the bytes already written. */
    @Synchronized
    fun resumeDownload(id: Int) {
        val entry = entries[id] ?: return
        if (entry.status == DownloadStatus.PAUSED) start(entry)
    }

    /** Cancels download [id] if it is not finished, deleting what was written of it. */
    @Synchronized
    fun cancelDownload(id: Int) {
        val entry = entries[id] ?: return
        if (entry.status == DownloadStatus.COMPLETED || entry.status == DownloadStatus.CANCELLED) return
        entry.status = DownloadStatus.CANCELLED
        File(entry.file + PART).delete()
        listener.onDownloadChanged(entry, Reason.DOWNLOAD_CANCELLED)
    }

    /** Forgets download [id], deleting its file and what was written of it. */
    @Synchronized
    fun deleteDownload(id: Int) {
        val entry = entries.remove(id) ?: return
        File(entry.file + PART).delete()
        File(entry.file).delete()
        change(entry, DownloadStatus.DELETED, Reason.DOWNLOAD_DELETED)
    }

    /** Queues failed download [id] again. */
    @Synchronized
    fun retryDownload(id: Int) {
        val entry = entries[id] ?: return
        if (entry.status == DownloadStatus.FAILED) start(entry)
    }

    fun pauseDownloads(ids: List<Int>) = ids.forEach { pauseDownload(it) }
    fun resumeDownloads(ids: List<Int>) = ids.forEach { resumeDownload(it) }
    fun cancelDownloads(ids: List<Int>) = ids.forEach { cancelDownload(it) }
    fun deleteDownloads(ids: List<Int>) = ids.forEach { deleteDownload(it) }
    fun retryDownloads(ids: List<Int>) = ids.forEach { retryDownload(it) }

    private fun start(entry: Entry) {
        change(entry, DownloadStatus.QUEUED, Reason.DOWNLOAD_QUEUED)
        executor.execute { download(entry) }
    }

    private fun change(entry: Entry, status: DownloadStatus, reason: Reason) {
        entry.status = status
        listener.onDownloadChanged(entry, reason)
    }

    private fun download(entry: Entry) {
        if (entry.status != DownloadStatus.QUEUED) return
        val part = File(entry.file + PART)
        try {
            part.parentFile?.mkdirs()
            val connection = URL(entry.url).openConnection() as HttpURLConnection
            // A paused download goes on from the bytes already written.
            if (part.length() > 0) connection.setRequestProperty("Range", "bytes=${part.length()}-")
            val append = connection.responseCode == HttpURLConnection.HTTP_PARTIAL
            if (connection.responseCode !in 200..299) throw java.io.IOException("HTTP ${connection.responseCode}")
            entry.downloaded = if (append) part.length() else 0L
            entry.total = if (connection.contentLengthLong < 0) -1 else entry.downloaded + connection.contentLengthLong
            change(entry, DownloadStatus.DOWNLOADING, Reason.DOWNLOAD_STARTED)
            connection.inputStream.use { input ->
                java.io.FileOutputStream(part, append).use { output ->
                    val buffer = ByteArray(16 * 1024)
                    while (entry.status == DownloadStatus.DOWNLOADING) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                        entry.downloaded += read
                    }
                }
            }
            if (entry.status != DownloadStatus.DOWNLOADING) return
            if (entry.total < 0) entry.total = entry.downloaded
            if (!part.renameTo(File(entry.file))) throw java.io.IOException("cannot write ${entry.file}")
            change(entry, DownloadStatus.COMPLETED, Reason.DOWNLOAD_COMPLETED)
        } catch (e: Exception) {
            if (entry.status == DownloadStatus.DOWNLOADING || entry.status == DownloadStatus.QUEUED) {
                change(entry, DownloadStatus.FAILED, Reason.DOWNLOAD_ERROR)
            }
        }
    }

    private companion object {
        const val PART = ".part"
    }
}
