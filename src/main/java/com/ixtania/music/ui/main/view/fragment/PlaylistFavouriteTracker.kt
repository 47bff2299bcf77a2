/*
 * Builds a "favourited" analytics event from a playlist's header data and sends it through a
 * shared event manager. invokeSuspend copies the header fields into an attribute map and turns
 * list fields into strings with the helper's listToString. It logs the content type and reduces
 * the release date to a year. Finally it creates the EventManager instance if there is none and
 * sends the event.
 */
package com.ixtania.music.ui.main.view.fragment

import app.analytics.event.FavouritedEvent
import com.ixtania.music.data.model.PlaylistDynamicModel
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils
import app.analytics2.EventManager
import app.util2.DateUtils2
import app.util2.SnackbarHelper as Helpers

class PlaylistFavouriteTracker(
    private val playlistModel: PlaylistDynamicModel?,
    private val detailFragment: PlaylistDetailFragmentDynamic
) {
    fun invokeSuspend(obj: Any?) {
        var spVar = ""
        val eventAttributes = HashMap<String, Any>()

        // Every !! here throws NullPointerException when the model, its header or that list is
        // null, so the header must be fully loaded before this runs.
        eventAttributes["Actor"] = Helpers.listToString(playlistModel?.data?.head?.data?.misc?.actorf!!)
        // Concatenating a null id with the empty prefix stores the text "null" rather than
        // failing.
        eventAttributes["Album ID"] = spVar + playlistModel?.data?.head?.data?.id
        eventAttributes["category"] = Helpers.listToString(playlistModel?.data?.head?.data?.category!!)
        // Content ID drops the "playlist-" prefix, so "playlist-42" becomes "42", while Album ID
        // keeps the raw id.
        eventAttributes["Content ID"] = spVar + playlistModel?.data?.head?.data?.id!!.replace("playlist-", "")
        val contentType = playlistModel?.data?.head?.data?.type!!
        CommonUtils.logDebugMessage(
            detailFragment.TAG,
            "setAddOrRemoveFavourite: type:" + Helpers.contentTypeName("$contentType") + " contentType:" + contentType
        )
        eventAttributes["Content Type"] = Helpers.contentTypeName("$contentType")
        eventAttributes["Genre"] = Helpers.listToString(playlistModel?.data?.head?.data?.genre!!)
        eventAttributes["Language"] = Helpers.listToString(playlistModel?.data?.head?.data?.misc?.lang!!)
        eventAttributes["Lyricist"] = Helpers.listToString(playlistModel?.data?.head?.data?.misc?.lyricist!!)
        eventAttributes["Mood"] = spVar + playlistModel?.data?.head?.data?.misc?.mood
        eventAttributes["Music Director/Composer"] = Helpers.listToString(playlistModel?.data?.head?.data?.misc?.musicdirectorf!!)
        eventAttributes["Name"] = spVar + playlistModel?.data?.head?.data?.title
        eventAttributes["Podcast host"] = ""
        eventAttributes["Singer"] = Helpers.listToString(playlistModel?.data?.head?.data?.misc?.singerf!!)
        // Joins the activity's source, sub-source and playlist title with underscores, for example
        // "home_banner_Top Hits".
        eventAttributes["Source"] = spVar + MainActivity.source + "_" + MainActivity.subSource + "_" + playlistModel?.data?.head?.data?.title
        eventAttributes["Tempo"] = Helpers.listToString(playlistModel?.data?.head?.data?.misc?.tempo!!)
        eventAttributes["creator"] = "Melodia"

        val releaseDate = playlistModel?.data?.head?.data?.releasedate


        // The release date is parsed with pattern "yyyy/MM/dd HH:mm:ss" and reformatted as "yyyy",
        // so "2020/05/01 10:00:00" becomes "2020".
        eventAttributes["Year of release"] = "" + DateUtils2.convertDate( "yyyy/MM/dd HH:mm:ss", "yyyy", releaseDate)

        // Lazily create the shared event manager before sending
        if (EventManager.instance == null) {
            EventManager.instance = EventManager()
        }
        (EventManager.instance as EventManager).sendEvent(FavouritedEvent(eventAttributes))
    }
}
