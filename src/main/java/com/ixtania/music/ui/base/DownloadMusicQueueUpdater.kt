/*
 * Asks the subscription check whether a single-audio download is allowed, and only then updates
 * the activity's download state. If it is allowed, it stores both callbacks on the activity, saves
 * any supplied queue entries to the database and starts the download queue. The callbacks are set
 * before the queue starts, so they are in place for the run that follows. If the check fails,
 * nothing else changes, and the activity keeps its earlier callbacks.
 */
package com.ixtania.music.ui.base

import android.widget.RelativeLayout
import app.util2.AdUnitProvider
import com.ixtania.music.data.database.AppDatabase
import com.ixtania.music.data.model.ClickAction
import com.ixtania.music.data.model.DownloadPlayCheckModel
import com.ixtania.music.data.model.PlanNames
import com.ixtania.music.data.model.RestrictedDownload
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.checkSubscriptionStatus
import com.ixtania.music.utils.customview.downloadmanager.model.DownloadQueue
import com.ixtania.myplay.activity.R
import java.util.ArrayList

class DownloadMusicQueueUpdater(
    private val showSubscriptionPopup: Boolean,
    private val restartOnEmpty: Boolean,
    private val activity: BaseActivity,
    private val callback: downloads.DownloadCompletionHandler,
    private val pendingCallback: BaseActivity.DownloadQueueCallback,
    private val queueList: ArrayList<DownloadQueue>?
) {

    fun update() {
        with(CommonUtils) {
            logDebugMessage("DownloadContent", "BaseActivity-addOrUpdateDownloadMusicQueue")
        }


        val downloadPlayCheckModel = DownloadPlayCheckModel().apply {
            contentId = "0"
            planName = PlanNames.NONE.name
            audio = true
            downloadAction = true
            isShowSubscriptionPopup = showSubscriptionPopup
            clickAction = ClickAction.FOR_SINGLE_CONTENT
            restrictedDownload = RestrictedDownload.NONE_DOWNLOAD_CONTENT
        }

        AdUnitProvider.sourceName = "addOrUpdate Download Music Queue"

        val rootView = activity.findCachedViewById(R.id.rootLayout) as RelativeLayout?

        val allowedDownload = CommonUtils.checkSubscriptionStatus(
            context = activity,
            model = downloadPlayCheckModel,
            null,
            "drawer_downloads_exhausted",
            ""
        )

        if (allowedDownload) {
            activity.downloadCompletionHandler = callback
            activity.downloadQueueCallback = pendingCallback

            // Starts as restartOnEmpty and is cleared once new entries start the queue, so the
            // queue starts at most once per update. For example, three entries start it once
            // whatever the flag is, and an empty or null list starts it only when restartOnEmpty
            // is true.
            var startProcess = restartOnEmpty

            if (queueList != null && queueList.isNotEmpty()) {
                // If there is no database instance, the safe calls skip the insert, but the queue
                // is still started on the next line.
                AppDatabase.getInstance()?.downloadQueueDao()?.insertAll(queueList)
                with(CommonUtils) {
                    logDebugMessage("DownloadContent", "BaseActivity-addOrUpdateDownloadMusicQueue-2")
                }
                activity.startDownloadQueue()
                startProcess = false
            }

            if (startProcess) {
                with(CommonUtils) {
                    logDebugMessage("DownloadContent", "BaseActivity-addOrUpdateDownloadMusicQueue-3")
                }
                activity.startDownloadQueue()
            }
        }
    }
}
