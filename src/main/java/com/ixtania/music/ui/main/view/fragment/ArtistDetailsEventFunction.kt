/*
 * Sends an analytics favourited event for the artist held in ArtistDetailsFragment's shared
 * playlistDynamicModel. It reads each field from that static model's head data, turns it into text
 * in one HashMap, and hands the map to the EventManager singleton wrapped in a FavouritedEvent.
 */
package com.ixtania.music.ui.main.view.fragment

import app.analytics.event.FavouritedEvent
import app.analytics2.EventManager
import app.util2.DateUtils2
import app.util2.SnackbarHelper
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils

class ArtistDetailsEventFunction(
    private val artistFragment: ArtistDetailsFragment,
) {
    fun invokeSuspend() {

        // Does nothing once the fragment is detached or has no context, so no event is sent from a
        // fragment that is no longer on screen.
        if (!artistFragment.isAdded || artistFragment.context == null) {
            return
        }

        val param1 = java.util.HashMap<String, Any>()
        // Prefixing with an empty string makes each value text, so a missing field becomes the
        // literal text null rather than being left out of the map.
        param1["Actor"] = "" + ArtistDetailsFragment.playlistDynamicModel?.data?.head?.data?.misc?.actorf
        param1["Album ID"] = "" + ArtistDetailsFragment.playlistDynamicModel?.data?.head?.data?.id
        param1["category"] = "" + ArtistDetailsFragment.playlistDynamicModel?.data?.head?.data?.category
        // Requires a non-null id, which !! enforces by throwing; the artist- prefix is stripped,
        // so artist-42 becomes 42.
        param1["Content ID"] = "" + ArtistDetailsFragment.playlistDynamicModel?.data?.head?.data?.id!!.replace("artist-", "")

        val type = ArtistDetailsFragment.playlistDynamicModel?.data?.head?.data?.type
        CommonUtils.logDebugMessage(
            artistFragment.TAG, "setAddOrRemoveFavourite: type:${SnackbarHelper.getContentTypeName(type.toString())} contentType:$type"
        )

        param1["Content Type"] = SnackbarHelper.getContentTypeName("$type")

        param1["Genre"] = "" + ArtistDetailsFragment.playlistDynamicModel?.data?.head?.data?.genre
        param1["Language"] = "" + ArtistDetailsFragment.playlistDynamicModel?.data?.head?.data?.misc?.lang
        param1["Lyricist"] = "" + ArtistDetailsFragment.playlistDynamicModel?.data?.head?.data?.misc?.lyricist
        param1["Mood"] = "" + ArtistDetailsFragment.playlistDynamicModel?.data?.head?.data?.misc?.mood
        param1["Music Director/Composer"] =
            "" + ArtistDetailsFragment.playlistDynamicModel?.data?.head?.data?.misc?.musicdirectorf
        param1["Name"] = "" + ArtistDetailsFragment.playlistDynamicModel?.data?.head?.data?.title
        param1["Podcast host"] = ""
        param1["Singer"] = "" + ArtistDetailsFragment.playlistDynamicModel?.data?.head?.data?.misc?.singerf
        // Joins screen, section and title with underscores, so screen Home, section Top and title
        // X give Home_Top_X.
        param1["Source"] = MainActivity.sourceScreen + '_' + MainActivity.sourceSection + '_' + "" + ArtistDetailsFragment.playlistDynamicModel?.data?.head?.data?.title
        // An empty value is sent when tempo is null.
        param1["Tempo"] = ArtistDetailsFragment.playlistDynamicModel?.data?.head?.data?.misc?.tempo?.let { SnackbarHelper.listToString(it) } ?: ""
        param1["creator"] = "Ixtania"
        param1["Year of release"] =
            "" + DateUtils2.convertDateFormat("yyyy/MM/dd HH:mm:ss", "yyyy", ArtistDetailsFragment.playlistDynamicModel?.data?.head?.data?.releasedate)
        // Creates the EventManager singleton on first use so the send below has an instance to
        // call.
        if (EventManager.instance == null) EventManager.instance =
            EventManager()
        EventManager.instance?.sendEvent(
            FavouritedEvent(
                param1
            )
        )
    }
}
