package downloads

import download2.SliceState

/**
 * Base listener whose added, started and block-updated callbacks are final and do nothing.
 */
abstract class AbstractDownloadListener : DownloadCompletionHandler {

    /**
     * Final no-ops, so subclasses cannot override the added, started or block-updated callbacks.
     */
    final override fun onAdded(download: DownloadItem) {

    }

    final override fun onStarted(download: DownloadItem, downloadBlocks: List<Any>, totalBlocks: Int) {

    }

    final override fun onDownloadBlockUpdated(download: app.download3.DownloadItem, downloadBlock: SliceState, totalBlocks: Int) {

    }

}
