/*
 * Sends a page-view event for a dynamic playlist's play-all action through the shared
 * EventManager. The event describes the first entry of playlistRows and MainActivity's static
 * source screen and section.
 */
package com.ixtania.music.ui.main.view.fragment

import app.analytics2.EventManager
import app.analytics.event.PageViewEvent
import app.util2.SnackbarHelper
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils

fun playAllPlaylistAnalytics(fragment: PlaylistDetailFragmentDynamic) {

    val properties: MutableMap<String, Any> = HashMap()
    val playlistFragment = fragment

    // Reading index 0 directly needs a non-empty playlistRows. A missing data field gives an empty
    // name and id, while the type below becomes the text "null".
    properties["content_name"] = playlistFragment.playlistRows[0].data?.title.orEmpty()
    properties["content_type"] =SnackbarHelper.formatValue("" + playlistFragment.playlistRows?.get(0)?.data?.type)
    properties["content_type_id"] = playlistFragment.playlistRows[0].data?.id.orEmpty()
    properties["source_details"] = MainActivity.sourceScreen
    properties["source_page name"] =
        "" + MainActivity.sourceScreen + '_' + MainActivity.sourceSection + "_details_playList"
    properties["page_name"] = "details_playList"
    CommonUtils.logDebugMessage("VideoPlayerPageView", properties.toString())
    val eventTracker=EventManager.getInstance()
    eventTracker.sendEvent(PageViewEvent(properties))
}
