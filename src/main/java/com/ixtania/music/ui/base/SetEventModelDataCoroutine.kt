/*
 * Builds or completes the app-level event record for one content ID. Empty contentID, songName and
 * bucketName are filled from the constructor values, consumptionType is always overwritten, and
 * sourceName is rebuilt from MainActivity's prefix and section plus the bucket name. The record is
 * stored back under its contentID and logged. Any exception, including the one from a null
 * contentId, is swallowed, and nothing is stored in that case.
 */
package com.ixtania.music.ui.base

import android.text.TextUtils

import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.data.model.EventModel
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils

class SetEventModelDataCoroutine(
    private val contentId: String?,
    private val songName: String,
    private val bucketName: String,
    private val consumptionType: String,
    private val activity: BaseActivity
) {
    fun run() {
        try {
            var eventModel: EventModel = IxtaniaMusicApp.instance!!.getEventModel(contentId!!)

            // A stored model with an empty contentID is replaced by a new one, so none of its
            // other fields survive.
            if (TextUtils.isEmpty(eventModel.contentID)) {
                eventModel = EventModel()
            }
            if (TextUtils.isEmpty(eventModel.contentID)) {
                eventModel.contentID = "" + contentId
            }
            if (TextUtils.isEmpty(eventModel.songName)) {
                eventModel.songName = "" + songName
            }
            if (TextUtils.isEmpty(eventModel.bucketName)) {
                eventModel.bucketName = "" + bucketName
            }

            // Any bucket name containing "Good", in any letter case, becomes "Recently played"
            // before it is used in sourceName.
            if (eventModel.bucketName.contains("Good", true)) {
                eventModel.bucketName = "Recently played"
            }

            eventModel.consumptionType = consumptionType

            // Non-empty parts are joined with underscores: prefix "a", section "b" and bucket "c"
            // give "a_b_c", and an empty prefix gives "b_c".
            var sourceName = ""
            if (!TextUtils.isEmpty(MainActivity.eventSourcePrefix)) {
                sourceName = MainActivity.eventSourcePrefix
            }

            if (!TextUtils.isEmpty(MainActivity.eventSourceSection)) {
                sourceName = if (!TextUtils.isEmpty(sourceName)) {
                    "$sourceName" + "_" + MainActivity.eventSourceSection
                } else {
                    MainActivity.eventSourceSection
                }
            }

            // The bucket name is always non-empty by this point unless both the stored and the
            // passed value were empty.
            if (!TextUtils.isEmpty(eventModel.bucketName)) {
                sourceName = if (!TextUtils.isEmpty(sourceName)) {
                    "$sourceName" + "_" + eventModel.bucketName
                } else {
                    eventModel.bucketName
                }
            }

            eventModel.sourceName = sourceName

            // Stored under eventModel.contentID, which matches contentId whenever that field had
            // to be filled in above.
            IxtaniaMusicApp.instance!!.putEventModel(eventModel.contentID, eventModel)
            CommonUtils.log(BaseActivity.logTag(activity), "setEventModelDataAppLevel: eventModel:$eventModel")
        }
        catch (e: Exception){

        }

    }
}
