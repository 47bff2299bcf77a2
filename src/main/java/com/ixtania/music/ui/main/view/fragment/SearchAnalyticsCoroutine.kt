/*
 * Builds a string map that describes one search result and sends it as a search-result-populated
 * analytics event. The typed keyword is read from the search field, and the uttered keyword and
 * performed type come from the fragment. Each result category gets its own count entry. A count of
 * zero, including a category missing from the response, is sent as an empty string rather than
 * "0".
 */
package com.ixtania.music.ui.main.view.fragment

import androidx.appcompat.widget.AppCompatEditText
import app.analytics.event.SearchResultPopulatedEvent
import app.analytics2.EventManager
import app.state.Resource
import com.ixtania.music.data.model.SearchRespModel
import com.ixtania.myplay.activity.R

fun SearchAllTabFragment.searchAnalytics(response: Resource<SearchRespModel>) {
    val map = HashMap<String, String>()
    // requireView throws if the fragment has no view, so this must run only while the view exists.
    map["keyword_entered"] =
        requireView().findViewById<AppCompatEditText>(R.id.et_Search).text.toString()
    map["keyword_uttered"] = keywordUttered
    map["performed_type"] = performedType
    // Always sent as an empty string here, whatever the category counts are.
    map["no_result_found"] = ""
    map["pagename"] = "searchresult"
    // Carries the same search field text as keyword_entered.
    map["filter_name"] = requireView().findViewById<AppCompatEditText>(R.id.et_Search).text.toString()

    // A category list missing from the response, or a response with no data, is counted as zero.
    val allSize=response.data?.data?.body?.all?.size ?: 0
    // For example, three items give "3", while an empty or missing list gives "".
    map["result_count_all"]=if(allSize>0) allSize.toString() else ""

    val songSize=response.data?.data?.body?.song?.size ?: 0
    map["result_count_song"]=if(songSize>0) songSize.toString() else ""

    val albumSize=response.data?.data?.body?.album?.size ?: 0
    map["result_count_album"]=if(albumSize>0) albumSize.toString() else ""

    val playlistSize=response.data?.data?.body?.playlist?.size ?: 0
    map["result_count_playlist"]=if(playlistSize>0) playlistSize.toString() else ""

    val artistSize=response.data?.data?.body?.artist?.size ?: 0
    map["result_count_artist"]=if(artistSize>0) artistSize.toString() else ""

    val movieSize=response.data?.data?.body?.movie?.size ?: 0
    map["result_count_movies"]=if(movieSize>0) movieSize.toString() else ""

    val shortfilmSize=response.data?.data?.body?.shortfilm?.size ?: 0
    map["result_count_shortfilms"]=if(shortfilmSize>0) shortfilmSize.toString() else ""

    val shortvideoSize=response.data?.data?.body?.shortvideo?.size ?: 0
    map["result_count_shortvideos"]=if(shortvideoSize>0) shortvideoSize.toString() else ""

    val tvshowSize=response.data?.data?.body?.tvshow?.size ?: 0
    map["result_count_tvshow"]=if(tvshowSize>0) tvshowSize.toString() else ""

    val liveEventSize=response.data?.data?.body?.liveEvent?.size ?: 0
    map["result_count_liveevent"]=if(liveEventSize>0) liveEventSize.toString() else ""

    val podcastSize=response.data?.data?.body?.podcast?.size ?: 0
    map["result_count_podcast"]=if(podcastSize>0) podcastSize.toString() else ""

    val musicvideoSize=response.data?.data?.body?.musicvideo?.size ?: 0
    map["result_count_musicvideos"]=if(musicvideoSize>0) response.data?.data?.body?.musicvideo?.size.toString() else ""

    // Creates the shared EventManager instance on first use, then reuses it for later events.
    if (null == EventManager.instance) EventManager.instance = EventManager()
    val eventManager: EventManager = EventManager.instance as EventManager
    eventManager.sendEvent(SearchResultPopulatedEvent(map))

}
