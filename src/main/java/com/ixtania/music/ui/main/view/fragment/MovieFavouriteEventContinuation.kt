/*
 * Sends an AddedToWatchListEvent built from the head item of a dynamic playlist model. Id, title,
 * type, genre and language are read with !!, so if any is missing the call throws before anything
 * is sent; the release year is cut down to yyyy from a yyyy/MM/dd HH:mm:ss string.
 */
package com.ixtania.music.ui.main.view.fragment

import app.analytics2.EventManager
import android.text.TextUtils
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.data.model.PlaylistDynamicModel
import app.analytics.event.AddedToWatchListEvent
import app.util2.DateUtils2
import app.util2.SnackbarHelper

fun movieFavouriteEventContinuation(it: PlaylistDynamicModel?) {
    val hashMap: MutableMap<String, String?> = HashMap()
    // Drops the playlist- prefix, so playlist-42 becomes 42; after !! the value is non-null, so
    // the check below always passes.
    val replace = it?.data?.head?.data?.id!!.replace("playlist-", "", false)
    if (replace != null) {
        hashMap["Content ID"] = replace
    }
    hashMap["Content Name"] = it?.data?.head?.data?.title!!
    hashMap["Content Type"] = SnackbarHelper.getContentTypeName("" + it?.data?.head?.data?.type!!)
    hashMap["Genre"] = SnackbarHelper.listToString(it?.data?.head?.data?.genre!!)
    hashMap["Episode Number"] = ""
    hashMap["Language"] = SnackbarHelper.listToString(it?.data?.head?.data?.misc?.lang!!)
    hashMap["Season Number"] = ""
    val contentId = it?.data?.head?.data?.id
    val eventModel = IxtaniaMusicApp.instance!!.getEventModel(contentId!!)
    // Source fields are added only when the event model for this id has a bucket name.
    if (!TextUtils.isEmpty(eventModel.bucketName)) {
        hashMap["Source"] = "" + eventModel.bucketName
        hashMap["Source Name"] = "" + eventModel.bucketName
    }


    hashMap["Year of release"] =
        "" + DateUtils2.formatDate(
            "yyyy/MM/dd HH:mm:ss",
            "yyyy",
            it?.data?.head?.data?.releasedate
        )
    val eventManager = EventManager.getInstance()
    eventManager!!.sendEvent(AddedToWatchListEvent(hashMap))
}
