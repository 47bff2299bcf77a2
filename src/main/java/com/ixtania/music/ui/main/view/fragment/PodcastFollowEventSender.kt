/*
 * Builds a flat string map of podcast metadata and sends it as a FavouritedEvent. The values come
 * from the static PodcastDetailsFragment.podcastDetailModel at call time, so the model must
 * already be loaded. The fragment instance is used only for its log tag. The shared EventManager
 * is created on first use.
 */
package com.ixtania.music.ui.main.view.fragment

import app.analytics.event.FavouritedEvent
import app.analytics2.EventManager
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils
import util.convertDateFormat
import util.getActualDataForScreenshort
import util.tempoUtils
import z9.Ba.CBuxswuMVE

class PodcastFollowEventSender(private val fragment: PodcastDetailsFragment) {

    fun send() {
        val eventsMap = HashMap<String, String>()
        // Each !! here throws if that field is null, so any missing category, id, type,
        // genre or lang aborts the whole event; missing music-only fields are sent as "".
        eventsMap["Actor"] =
            PodcastDetailsFragment.podcastDetailModel?.data?.head?.data?.misc?.actorf?.tempoUtils() ?: ""
        // String concatenation with a null id stores the text "null", not an empty value.
        eventsMap["Album ID"] = "" + PodcastDetailsFragment.podcastDetailModel?.data?.head?.data?.id
        eventsMap["category"] =
            PodcastDetailsFragment.podcastDetailModel?.data?.head?.data?.category!!.tempoUtils()
        // Drops the case-sensitive "playlist-" text, so "playlist-42" becomes "42".
        eventsMap["Content ID"] =
            "" + PodcastDetailsFragment.podcastDetailModel?.data?.head?.data?.id!!.replace("playlist-", "", false)

        PodcastDetailsFragment.podcastDetailModel?.data?.head?.data?.type!!.let { contentType ->
            CommonUtils.logDebugMessage(
                fragment.TAG,
                "setAddOrRemoveFavourite: type:" + contentType.toString()
                    .getActualDataForScreenshort() + " contentType:" + contentType
            )
            // The raw type goes into the debug log, while the event gets it through
            // getActualDataForScreenshort.
            eventsMap["Content Type"] = contentType.toString().getActualDataForScreenshort()
        }

        eventsMap["Genre"] = PodcastDetailsFragment.podcastDetailModel?.data?.head?.data?.genre!!.tempoUtils()
        eventsMap["Language"] =
            PodcastDetailsFragment.podcastDetailModel?.data?.head?.data?.misc?.lang!!.tempoUtils()
        eventsMap["Lyricist"] =
            PodcastDetailsFragment.podcastDetailModel?.data?.head?.data?.misc?.lyricist?.tempoUtils() ?: ""
        // Mood and Name, like Album ID, become "null" when the field is missing.
        eventsMap["Mood"] = "" + PodcastDetailsFragment.podcastDetailModel?.data?.head?.data?.misc?.mood
        eventsMap["Music Director/Composer"] =
            PodcastDetailsFragment.podcastDetailModel?.data?.head?.data?.misc?.musicdirectorf?.tempoUtils() ?: ""
        eventsMap["Name"] = "" + PodcastDetailsFragment.podcastDetailModel?.data?.head?.data?.title
        eventsMap["Podcast host"] = ""
        eventsMap["Singer"] =
            PodcastDetailsFragment.podcastDetailModel?.data?.head?.data?.misc?.singerf?.tempoUtils() ?: ""
        // Joins the two MainActivity source values and the title with underscores.
        eventsMap["Source"] =
            "" + MainActivity.SOURCE_ARREY + "_" + MainActivity.SOURCE_KEY + "_" + PodcastDetailsFragment.podcastDetailModel?.data?.head?.data?.title
        // Keyed by CBuxswuMVE.jyEav; the value is the tempo field through tempoUtils, or "" when
        // absent.
        eventsMap[CBuxswuMVE.jyEav] =
            PodcastDetailsFragment.podcastDetailModel?.data?.head?.data?.misc?.tempo?.tempoUtils() ?: ""
        eventsMap["creator"] = "Ixtania"

        // let runs even for a null date, which is handed to convertDateFormat unchanged. A value
        // such as "2020/05/01 10:00:00" reduces to "2020".
        PodcastDetailsFragment.podcastDetailModel?.data?.head?.data?.releasedate.let { year ->
            eventsMap["Year of release"] =
                "" + convertDateFormat("yyyy/MM/dd HH:mm:ss", "yyyy", year)
        }

        // Creates the shared EventManager on first use, so later calls reuse one instance.
        if (EventManager.instance == null) EventManager.instance = EventManager()
        (EventManager.instance as EventManager).sendEvent(FavouritedEvent(eventsMap))
    }
}
