/*
 * Starts or ends one step of the download queue for a BaseActivity. With a content ID, it fetches
 * that item's downloadable content through a view model and observes the result. With an empty ID,
 * it removes the queue entry at the last download index and moves on to the next queued item. The
 * activity's isDownloadApiCallInProgress flag stops fetches from overlapping: it is set before a
 * fetch starts and cleared when the device is offline or when the queue advances.
 */
package com.ixtania.music.ui.base

import android.text.TextUtils

import androidx.lifecycle.ViewModelProvider

import com.ixtania.music.data.database.AppDatabase
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import app.constants.AppConstants
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil

import com.ixtania.myplay.activity.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import observer.DownloadContentObserver

import viewmodel.DownloadableContentViewModel

fun LoadDownloadContentViewModel(
    mediaContentID: String, activity: BaseActivity,
    index: Int
) {
    if (!TextUtils.isEmpty(mediaContentID)) {
        CommonUtils.setLog("DownloadContent", "BaseActivity-setUpDownloadableContentListViewModel-API call Start - isDownloadApiCallInProgress-" + activity.isDownloadApiCallInProgress)
        // A call made while a fetch is still pending is dropped without notice and is not queued.
        if (!activity.isDownloadApiCallInProgress) {
            activity.mediaListHolder = ViewModelProvider(activity).get(DownloadableContentViewModel::class.java)
            CommonUtils.setLog("isGotoDownloadClicked", "BaseActivity-setUpDownloadableContentListViewModel-isGotoDownloadClicked-" + AppConstants.isGotoDownloadClicked)
            val isOnline = ConnectionUtil(activity).isOnline(!AppConstants.isGotoDownloadClicked)
            if (isOnline) {
                activity.isDownloadApiCallInProgress = true
                activity.mediaListHolder?.getDownloadableContentList(activity, mediaContentID, index)
                    ?.observe(activity, DownloadContentObserver(activity, 1))
            } else {
                activity.isDownloadApiCallInProgress = false
                val msgModel = MessageModel(
                    activity.getString(R.string.toast_str_35),
                    activity.getString(R.string.toast_message_5),
                    MessageType.NEGATIVE,
                    true
                )
                CommonUtils.showToast(activity, msgModel, "BaseActivity", "setUpDownloadableContentListViewModel")
            }
        }
    } else {
        // Runs on the IO dispatcher, which keeps the database delete off the main thread; the flag
        // is cleared and callNextDownloadableItemFromQueue is called from that background thread.
        CoroutineScope(Dispatchers.IO).launch {
            activity.isDownloadApiCallInProgress = false
            // The size check keeps lastDownloadIndex in range: with 3 queued items, index 2
            // passes, while index 3 skips both the delete and the next-item call.
            if (activity.downloadQueueList != null && activity.downloadQueueList!!.size > 0 && activity.downloadQueueList!!.size > BaseActivity.Companion.lastDownloadIndex) {
                val appDatabase = AppDatabase.getInstance()
                if (appDatabase != null) {
                    val downloadQueueDao = appDatabase.downloadQueueDao()
                    if (downloadQueueDao != null) {
                        downloadQueueDao.deleteByQueueId(activity.downloadQueueList?.get(BaseActivity.Companion.lastDownloadIndex)?.qId!!)
                    }
                }
                activity.callNextDownloadableItemFromQueue()
            }
        }
    }
}
