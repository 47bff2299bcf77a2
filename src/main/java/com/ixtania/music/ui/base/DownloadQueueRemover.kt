/*
 * Deletes the queue entry at the shared current index from the database and restarts the queue; a
 * null, empty or too-short list does nothing.
 */
package com.ixtania.music.ui.base

import com.ixtania.music.data.database.AppDatabase

class DownloadQueueRemover(private val activity: BaseActivity) {

    fun remove() {
        activity.downloadQueueList?.let { queue ->
            if (queue.isNotEmpty() && queue.size > BaseActivity.currentDownloadIndex) {
                AppDatabase.getInstance()?.downloadQueueDao()?.deleteByQId(queue[BaseActivity.currentDownloadIndex].qId!!)
                activity.startDownloadQueue()
            }
        }
    }
}
