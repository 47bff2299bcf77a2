/*
 * Builds a favourite request for one content item and hands it as JSON to LiveDataFactory when the
 * activity's favRadioLiveData is set. When favorite is true it also sends a FavouritedEvent. The
 * analytics fields come from the track at BaseActivity.currentIndex in the shared static
 * BaseActivity.tracks list, paired with the event model the app looks up by that track's id. They
 * therefore describe the current track rather than contentId. One call to invoke() does both steps
 * and returns nothing.
 */
package com.ixtania.music.ui.base

import com.ixtania.music.IxtaniaMusicApp
import app.analytics2.EventManager
import app.analytics.event.FavouritedEvent
import org.json.JSONObject
import app.util2.DateUtils2
import app.util2.SnackbarHelper
import app.viewmodel.LiveDataFactory
import java.util.HashMap

class FavRadioCoroutine(
    private val contentId: String,
    private val typeId: String,
    private val favorite: Boolean,
    private val activity: BaseActivity
) {
     /**
      * The JSON post and the analytics event do not depend on each other: the post runs only when
      * favRadioLiveData is non-null, and the event only when favorite is true.
      */
     operator fun invoke() {
        val jsonObject = JSONObject()
        jsonObject.put("contentId", "$contentId")
        jsonObject.put("typeId", "$typeId")
        jsonObject.put("action", favorite)
        jsonObject.put("module", 1)
         if(activity.favRadioLiveData != null) {
             LiveDataFactory.postJson(
                 activity, jsonObject.toString()
             )
         }
        if (favorite) {
            val model = IxtaniaMusicApp.getInstance()!!.getEventModel(
                "" + BaseActivity.tracks?.get(BaseActivity.currentIndex)?.id
            )
            val analyticsInfo: HashMap<String, String> = HashMap()
            // Prefixing with an empty string turns each value into text, so a null model field is
            // sent as the word null.
            analyticsInfo["Actor"] = "" + model.actor
            analyticsInfo["Album ID"] = "" + model.album_ID
            analyticsInfo["category"] = "" + model.category
            // Every case-sensitive occurrence of "playlist-" is removed from the id's text, so
            // "playlist-42" becomes "42".
            analyticsInfo["Content ID"] =
                "" + BaseActivity.tracks?.get(BaseActivity.currentIndex)?.id.toString().replace(
                    "playlist-",
                    "",
                    false
                )
            analyticsInfo["Content Name"] = "" + BaseActivity.tracks?.get(BaseActivity.currentIndex)?.title
            // A missing track or content type is logged as an empty string.
            analyticsInfo["Content Type"] =
                BaseActivity.tracks?.get(BaseActivity.currentIndex)?.contentType?.let {
                    SnackbarHelper.formatContentType(it)
                } ?: ""
            analyticsInfo["Genre"] = "" + model.genre
            analyticsInfo["Language"] = "" + model.language
            analyticsInfo["Lyricist"] = "" + model.lyricist
            analyticsInfo["Mood"] = "" + model.mood
            analyticsInfo["Music Director/Composer"] = "" + model.musicDirectorComposer
            analyticsInfo["Name"] = "" + BaseActivity.tracks?.get(BaseActivity.currentIndex)?.title
            analyticsInfo["Podcast host"] = "" + model.podcast_host
            analyticsInfo["Singer"] = "" + model.singer
            analyticsInfo["Source"] = "" + model.sourceName
            analyticsInfo["Tempo"] = "" + model.tempo
            analyticsInfo["creator"] = "Tunara"
            // The release date is passed with a full date-time pattern and a year-only pattern, so
            // only the year part is logged.
            analyticsInfo["Year of release"] = "" + DateUtils2.formatDate(
                "yyyy/MM/dd HH:mm:ss",
                "yyyy",
                model.release_Date
            )
            EventManager.getInstance().sendEvent(
                FavouritedEvent(
                    analyticsInfo
                )
            )
        }
    }
}
