package app.download

import android.content.Context
import android.net.Uri
import androidx.fragment.app.FragmentManager
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.RenderersFactory
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.media3.exoplayer.offline.DownloadService
import com.ixtania.music.player.download.DemoDownloadService

/**
 * Tracks the media3 downloads (video): the state of each by its URI, kept from the download
 * manager; adds a download, or removes one, through DemoDownloadService.
 */
class DialogCallbacks(val context: Context) : DownloadManager.Listener {
    val downloads = HashMap<Uri, Download>()

    /** Told the running downloads' mean percentage as the service's notification updates. */
    interface ProgressCallback {
        fun onProgress(progress: Int, downloads: List<Download>)
    }

    val dialogCallbackList = ArrayList<ProgressCallback>()

    init {
        val manager = DownloadHelper.getDownloadManager(context)
        manager.addListener(this)
        manager.downloadIndex.getDownloads().use { cursor ->
            while (cursor.moveToNext()) downloads[cursor.download.request.uri] = cursor.download
        }
    }

    override fun onDownloadChanged(manager: DownloadManager, download: Download, finalException: Exception?) {
        downloads[download.request.uri] = download
    }

    override fun onDownloadRemoved(manager: DownloadManager, download: Download) {
        downloads.remove(download.request.uri)
    }

    /** Whether the item has a download that did not fail. */
    fun isQueued(item: MediaItem): Boolean =
        downloads[item.localConfiguration?.uri]?.let { it.state != Download.STATE_FAILED } ?: false

    /** Whether the stream at [url] is downloaded completely. */
    fun isDownloaded(url: String): Boolean = downloads[Uri.parse(url)]?.state == Download.STATE_COMPLETED

    /** The item's download state (Download.STATE_*), -1 without one. */
    fun getStatus(item: MediaItem): Int = downloads[item.localConfiguration?.uri]?.state ?: -1

    fun cancel(uri: Uri) {
        val download = downloads[uri] ?: return
        DownloadService.sendRemoveDownload(context, DemoDownloadService::class.java, download.request.id, false)
    }

    /** Starts the item's download (progressive media: the whole stream). */
    fun showDialog(fragmentManager: FragmentManager, item: MediaItem, renderersFactory: RenderersFactory) {
        val uri = item.localConfiguration?.uri ?: return
        val request = DownloadRequest.Builder(item.mediaId, uri).setData(item.mediaMetadata.title?.toString()?.toByteArray()).build()
        DownloadService.sendAddDownload(context, DemoDownloadService::class.java, request, false)
    }
}
