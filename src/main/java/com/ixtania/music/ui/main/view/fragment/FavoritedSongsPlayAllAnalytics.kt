/*
 * Builds and sends a page-view event for the favourites list's play-all action. The event
 * describes the row that DownloadedContentDetailFragment.selectedPosition points to in songList,
 * and it is sent through the shared EventManager instance. The source fields come from
 * MainActivity's static sourceScreen and sourceSection, so those must be set before the call.
 */
package com.ixtania.music.ui.main.view.fragment

import app.analytics2.EventManager
import app.analytics.event.PageViewEvent
import app.util2.SnackbarHelper
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils

private fun playAllAnalytics(fragment: FavoritedSongsDetailFragment) {
        val properties: HashMap<String, String> = HashMap()
        val favoritesFragment = fragment
        // The favorite row is picked by DownloadedContentDetailFragment.selectedPosition, so no event
        // is sent when that index is past the end of songList.
        if (favoritesFragment.songList.size > DownloadedContentDetailFragment.selectedPosition) {
            properties["content_name"] = favoritesFragment.songList[DownloadedContentDetailFragment.selectedPosition].data.title.toString()
            // Prefixing "" turns a null type into the text "null" before it is formatted.
            properties["content_type"] = SnackbarHelper.formatValue("" + favoritesFragment.songList[DownloadedContentDetailFragment.selectedPosition].data.type)
            properties["content_type_id"] = favoritesFragment.songList[DownloadedContentDetailFragment.selectedPosition].data.id.toString()
            properties["source_details"] = MainActivity.sourceScreen
            // Example: sourceScreen "Home" and sourceSection "Top" give "Home_Top_Favorite". The
            // key contains a space as written.
            properties["source_page name"] =
                "" + MainActivity.sourceScreen + '_' + MainActivity.sourceSection + "_Favorite"
            properties["page_name"] = "Favorite"
            CommonUtils.logDebugMessage("VideoPlayerPageView", properties.toString())
            val eventTracker=EventManager.getInstance()
            eventTracker.sendEvent(PageViewEvent(properties))
        }
}
