/*
 * Clears the activity's download flag, then removes the queue row at
 * BaseActivity.DOWNLOAD_QUEUE_INDEX and refreshes the activity's queue.
 */
package com.ixtania.music.ui.base

import com.ixtania.music.data.database.AppDatabase

class DeleteDownloadQueueLambda(private val activity: BaseActivity) {

    fun invoke() {
        activity.isGotoDownloadClicked = false

        if (activity.downloadQueueList != null && activity.downloadQueueList!!.size > 0) {
            // The size check keeps the index in range, and the refresh runs only when a row was
            // targeted.
            if (activity.downloadQueueList!!.size > BaseActivity.DOWNLOAD_QUEUE_INDEX) {
                val db = AppDatabase.getInstance()
                if (db != null) {
                    db.downloadQueueDao()?.deleteQueue(
                        activity.downloadQueueList!![BaseActivity.DOWNLOAD_QUEUE_INDEX].qId!!
                    )
                }

                activity.refreshDownloadQueue()
            }
        }

    }
}
