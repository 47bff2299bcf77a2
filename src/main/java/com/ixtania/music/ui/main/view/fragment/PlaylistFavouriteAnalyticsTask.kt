/*
 * Builds a property map from the model's playlist head and sends it as a removed-from-watch-list
 * analytics event. Genre and language lists are joined into comma strings, and the release year is
 * taken from the release date. Source fields are added only when the app's event data for this
 * content id has a bucket name.
 */
package com.ixtania.music.ui.main.view.fragment

import android.text.TextUtils
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.data.model.PlaylistDynamicModel
import app.analytics.event.RemovedFromWatchListEvent
import app.analytics2.EventManager
import app.util2.DateUtils2
import app.util2.SnackbarHelper

class PlaylistFavouriteAnalyticsTask(
    private val model: PlaylistDynamicModel?,
    private val fragment: TvShowDetailsFragment
) {
    fun run() {
        if (!fragment.isAdded || fragment.context == null) return
        val hashMap = java.util.HashMap<String, String?>()
        // The model, its data, its head and each field read with !! must be non-null, or the !!
        // throws.
        hashMap["Content ID"] = model?.data?.head?.id!!.replace("playlist-", "")
        hashMap["Content Name"] = model?.data?.head?.title!!
        hashMap["Content Type"] = SnackbarHelper.getContentTypeName("" + model?.data?.head?.type!!)
        hashMap["Genre"] = SnackbarHelper.joinToCommaString(model?.data?.head?.genre!!)
        hashMap["Episode Number"] = ""
        hashMap["Language"] = SnackbarHelper.joinToCommaString(model?.data?.head?.lang!!)
        hashMap["Season Number"] = ""
        hashMap["Year of release"] =
            "" + DateUtils2.convertDateFormat("yyyy/MM/dd HH:mm:ss", "yyyy", model?.data?.head?.releasedate)
        IxtaniaMusicApp.ixtaniaMusicApp!!.let {
            val eventModel = it.getEventData(model?.data?.head?.id!!)
            if (!TextUtils.isEmpty(eventModel.bucketName)) {
                hashMap["Source"] = "" + eventModel.bucketName
                hashMap["Source Name"] = "" + eventModel.bucketName
            }
        }
        // Creates the shared EventManager on first use, before the event is sent.
        if (EventManager.instance == null) {
            EventManager.instance = EventManager()
        }
        (EventManager.instance as EventManager).sendEvent(RemovedFromWatchListEvent(hashMap))
    }
}
