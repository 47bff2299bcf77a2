package downloader

import android.util.Log
import downloads.DownloadItem
import fetch.SliceRequester
import fetch.SliceState
import requests.DownloadUtils

/**
 * A parallel download (fetch's ParallelFileDownloader): its slices are downloaded each by its own
 * runnable (DispatchTask kind 12) into [output], reporting progress to [delegate]; each slice's end
 * is counted ([onSliceFinished]).
 */
open class DownloadTask(
    private val info: DownloadItem,
    val tempDirectory: String,
    val downloader: Downloader,
    val output: Output?,
    val delegate: Delegate?,
    val sliceCount: Int,
    val progressInterval: Long,
) {
    val lock = Any()
    val interruptMonitor = Any()
    @Volatile var terminated = false
    @Volatile var interrupted = false
    var contentLengthUnknown = false
    var downloadedBytes = 0L
    var lastError: Throwable? = null
    var finishedSlices = 0
        private set
    val logger = TaskLogger()

    fun downloadInfo(): DownloadItem = info

    fun onSliceFinished() {
        synchronized(lock) { finishedSlices++ }
    }

    /** Sends a slice's request and hands its response back. */
    interface Downloader {
        fun execute(request: DownloadUtils.Request, interruptMonitor: Any): SliceRequester.HttpResponseHolder?
        fun onResponseReceived(request: DownloadUtils.Request)
        fun disconnect(response: SliceRequester.HttpResponseHolder)
    }

    /** Where the bytes are written, at an offset. */
    interface Output {
        fun setWriteOffset(offset: Long)
        fun write(buffer: ByteArray, length: Int)
    }

    fun interface Delegate {
        fun onSliceProgress(download: DownloadItem, state: SliceState, sliceCount: Int)
    }

    class TaskLogger {
        fun error(message: String, error: Throwable) = Log.e("FileDownloader", message, error)
    }
}
