/*
 * Builds a map of string attributes about the playlist in the model's head data and sends it
 * through EventManager as a RemovedFromWatchListEvent when invoked. Optional fields fall back to
 * empty strings, and the episode and season entries are always empty. The two source keys are
 * added only when the app holds a bucket name for this ID.
 */
package com.ixtania.music.ui.main.view.fragment

import app.analytics2.EventManager
import android.text.TextUtils
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.data.model.PlaylistDynamicModel
import app.analytics.event.RemovedFromWatchListEvent
import app.util2.DateUtils2
import app.util2.SnackbarHelper

class FavouriteEventCoroutine(private val model: PlaylistDynamicModel?)  {

    operator fun invoke() {
        val hashMap = HashMap<String, String>()
        // The "playlist-" prefix is removed from the ID before it is reported. A null ID
        // throws, so no event is sent.
        val replace = model?.data?.head?.data?.id!!.replace("playlist-", "")

        hashMap["Content ID"] = replace
        hashMap["Content Name"] = model?.data?.head?.data?.title ?: ""
        hashMap["Content Type"] =
            SnackbarHelper.formatText("" + (model?.data?.head?.data?.type ?: ""))
        hashMap["Genre"] =
            model?.data?.head?.data?.genre?.let { SnackbarHelper.formatList(it) } ?: ""
        hashMap["Episode Number"] = ""
        hashMap["Language"] =
            model?.data?.head?.data?.misc?.lang?.let { SnackbarHelper.formatList(it) } ?: ""
        hashMap["Season Number"] = ""
        // The raw releasedate string is passed to DateUtils2.convertDate with a full date-time
        // pattern and a year-only pattern. The empty-string prefix makes the map always store a
        // String.
        hashMap["Year of release"] =
            "" + DateUtils2.convertDate(
                "yyyy/MM/dd HH:mm:ss",
                "yyyy", model?.data?.head?.data?.releasedate
            )
        // The lookup uses the unstripped ID, so it keeps any "playlist-" prefix, while the Content
        // ID entry above has that prefix removed.
        val eventModel = IxtaniaMusicApp.instance!!.getEventModel(
            model?.data?.head?.data?.id!!
        )
        // Both Source keys get the same bucket name. With a null or empty bucket name, both keys
        // are left out of the map.
        if (!TextUtils.isEmpty(eventModel.bucketName)) {
            hashMap["Source"] = eventModel.bucketName.toString()
            hashMap["Source Name"] = eventModel.bucketName.toString()
        }
        EventManager.getInstance().sendEvent(
            RemovedFromWatchListEvent(hashMap)
        )
    }
}
