/*
 * Builds or refreshes the analytics event record for one content id and stores it back in the
 * app-wide store kept by IxtaniaMusicApp. It reuses the stored model when one exists, then
 * overwrites song, bucket, network type, source name and subscription status. The bucket rename
 * must happen before the source name is built, because the bucket is its last segment.
 */
package com.ixtania.music.ui.base

import android.text.TextUtils
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.data.model.EventModel
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import app.data.preference.SharedPrefHelper

class AppLevelEventSetter(
    private val contentId: String?,
    private val songName: String,
    private val bucketName: String,
    private val fragment: BaseFragment,
) {

    fun setEventModelDataAppLevel() {
        val application = IxtaniaMusicApp.instance!!
        // contentId!! throws if the constructor got null, so callers must pass an id.
        var eventModel = application.getEventModel(contentId!!)
        // A stored model with an empty contentID counts as absent and is replaced by a new
        // EventModel.
        if (TextUtils.isEmpty(eventModel.contentID)) {
            eventModel = EventModel()
        }
        eventModel.contentID = contentId
        eventModel.songName = "" + songName
        eventModel.bucketName = "" + bucketName
        // The match ignores case, so a bucket "Good Morning" becomes "Recently played".
        if (eventModel.bucketName.contains("Good", true)) eventModel.bucketName = "Recently played"
        eventModel.connectionType = ConnectionUtil(fragment.activity).networkType
        // Source name joins screen, sub-screen and bucket with '_' and skips empty parts; screen
        // "Home", no sub-screen, bucket "Recently played" gives "Home_Recently played".
        var sourceScreen = ""
        if (!TextUtils.isEmpty(MainActivity.screenName)) {
            sourceScreen = MainActivity.screenName
        }
        if (!TextUtils.isEmpty(MainActivity.subScreenName)) {
            sourceScreen = if (!TextUtils.isEmpty(sourceScreen)) {
                sourceScreen + '_' + MainActivity.subScreenName
            } else {
                MainActivity.subScreenName
            }
        }
        if (!TextUtils.isEmpty(eventModel.bucketName)) {
            sourceScreen = if (!TextUtils.isEmpty(sourceScreen)) {
                sourceScreen + '_' + eventModel.bucketName
            } else {
                eventModel.bucketName
            }
        }
        eventModel.sourceName = sourceScreen
        // Creates the shared helper on first use so the subscription lookup below never sees a
        // null instance.
        if (SharedPrefHelper.instance == null) {
            SharedPrefHelper.instance = SharedPrefHelper()
        }
        val userMembershipCommon = (SharedPrefHelper.instance as SharedPrefHelper).getUserSubscriptionModel()
        if (userMembershipCommon != null) {
            // If data or user is null, concatenation stores the text "null" rather than leaving
            // the field unset.
            eventModel.subscriptionStatus = "" + userMembershipCommon.data?.user?.userMembershipType
        }
        // Saved under the same id it was looked up by, so the next call for this content finds and
        // updates this model.
        IxtaniaMusicApp.instance!!.setEventModel(eventModel.contentID, eventModel)
        CommonUtils.logDebugMessage(
            fragment.TAG,
            "setEventModelDataAppLevel: eventModel:" + eventModel.toString()
        )
        CommonUtils.logDebugMessage(
            fragment.TAG,
            "setEventModelDataAppLevel: eventModel:$eventModel"
        )
    }
}
