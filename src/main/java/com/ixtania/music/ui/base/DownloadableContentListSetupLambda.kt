/*
 * Starts a download for one content id through the hosting activity, or, when the id is empty,
 * removes the current queue entry instead. activity.isGotoDownloadClicked acts as a one-at-a-time
 * guard. It is set before a download is launched, and cleared when the network check fails or when
 * DeleteDownloadQueueLambda runs.
 */
package com.ixtania.music.ui.base

import android.text.TextUtils
import androidx.lifecycle.ViewModelProvider
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ls.Xdn.IVbXzwhO
import app.repository.ContentEventTracker
import app.repository.DownloadContentCoroutine
import app.tasks.DispatchListener
import app.util2.AdUnitProvider
import app.viewmodel.MoodRadioViewModel

class DownloadableContentListSetupLambda(private val contentId: String, private val activity: BaseActivity, val downloadMode: Int) {

    fun invoke(){
        if (!TextUtils.isEmpty(contentId)) {
            LogMessageHelper.appendBooleanAndLogMessage(
                StringBuilder(IVbXzwhO.PlW), activity.isGotoDownloadClicked, CommonUtils, "DownloadContent"
            )
            // While the flag is set, further calls only log and return, so a second id is ignored
            // until the flag is cleared.
            if (!activity.isGotoDownloadClicked) {
                activity.moodRadioViewModel = ViewModelProvider(
                    activity
                ).get(
                    MoodRadioViewModel::class.java
                )
                CommonUtils.logDebugMessage(
                    "isGotoDownloadClicked",
                    "BaseActivity-setUpDownloadableContentListViewModel-isGotoDownloadClicked-" + AdUnitProvider.adUnitId
                )

                if (ConnectionUtil(
                        activity
                    ).checkNetwork(!AdUnitProvider.adUnitId)) {
                    // The flag is set before the coroutine starts, so a call arriving during the
                    // download is rejected at the guard above.
                    activity.isGotoDownloadClicked = true

                    if (activity.moodRadioViewModel != null) {
                        val chunksMultiLiveData = ContentEventTracker()

                        // The coroutine and the observer below share the same ContentEventTracker;
                        // the observer is attached on the calling thread after launch, and results
                        // reach DispatchListener with the code 15.
                        CoroutineScope(Dispatchers.IO).launch {
                            DownloadContentCoroutine(downloadMode,
                                contentId, chunksMultiLiveData, activity).invoke()
                        }

                        chunksMultiLiveData.downloadableContentLiveData?.observe(
                            activity,
                            DispatchListener(activity, 15)
                        )

                    }
                } else {
                    // Resetting the flag lets a later call try again once the network check
                    // passes.
                    activity.isGotoDownloadClicked = false
                    CommonUtils.showMessageToast(
                        activity, MessageModel(
                            activity.getString(R.string.toast_str_35),
                            activity.getString(R.string.toast_message_5),
                            MessageType.NEGATIVE,
                            true
                        ), "BaseActivity",
                        "setUpDownloadableContentListViewModel"
                    )
                }

            }

        } else {
            /**
             * Delete the entry at the current index from the download queue table
             */
            CoroutineScope(Dispatchers.IO).launch {
                // This runs on the IO dispatcher, so the database delete and the queue refresh
                // inside it happen off the calling thread.
                DeleteDownloadQueueLambda(activity).invoke()
            }

        }
    }
}
