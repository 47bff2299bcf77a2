/*
 * Handles one download queue entry. If its content type is none of NONE, AUDIO, PODCAST or RADIO,
 * it has the activity remove the download at its URL. Either way, it deletes the entry's row by
 * qId and asks the activity for the next item, so the queue keeps moving. A null queue does
 * nothing.
 */
package com.ixtania.music.ui.base

import android.net.Uri

import com.ixtania.music.data.database.AppDatabase
import com.ixtania.music.data.model.ContentTypes
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.customview.downloadmanager.model.DownloadQueue

class RestrictDownloadContentCoroutine(
    private val queue: DownloadQueue?,
    private val activity: BaseActivity
) {
    fun run() {
        queue?.let {
            if (queue.contentType != ContentTypes.NONE.value && queue.contentType != ContentTypes.AUDIO.value
                && queue.contentType != ContentTypes.PODCAST.value &&
                queue.contentType != ContentTypes.RADIO.value
            ) {
                CommonUtils.log("DownloadContent", "BaseActivity-restrictUserToDownloadingContent-downloadQueue.downloadUrl-" + queue.downloadUrl)
                val uri = Uri.parse(queue.downloadUrl)
                activity.removeVideoContentFromDownload(uri)
            }
            queue.qId?.let { it ->
                val id: Long = it.toLong()
                AppDatabase.getInstance()?.downloadQueueDao()?.deleteById(id)
            }
            activity.callNextDownloadableItemFromQueue()
        }
    }
}
