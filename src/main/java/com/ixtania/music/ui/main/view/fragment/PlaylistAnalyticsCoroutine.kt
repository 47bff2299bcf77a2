/*
 * Builds a page-view analytics map from the playlist model's head data and the source screen
 * fields on MainActivity. It then sends the map as a PageViewEvent through the EventManager
 * singleton, creating that instance first if none exists.
 */
package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.data.model.PlaylistModel
import app.analytics2.EventManager
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils
import app.analytics.event.PageViewEvent
import app.util2.SnackbarHelper
import java.util.Locale

class PlaylistAnalyticsCoroutine(
    private val model: PlaylistModel?
) {
    fun run() {
        val analyticsParams = HashMap<String, String>()
        // A null link in the chain makes type.toString() give the text "null".
        val formattedContentType = SnackbarHelper.formatValue(model?.data?.head?.data?.type.toString())
        analyticsParams["content_type"] = formattedContentType
        analyticsParams["Content Name"] = "playlist"
        val formattedPageType = SnackbarHelper.formatValue(model?.data?.head?.data?.type.toString())
        analyticsParams["page_type"] = formattedPageType
        val id = model?.data?.head?.data?.id
        val isPlaylistId = id?.startsWith("playlist-")
        // Needs a non-null id, or the !! throws. "playlist-42" gives "42"; any other id has
        // "artist-" removed, so "artist-7" gives "7".
        val contentId =
            if (isPlaylistId!!) id!!.replace("playlist-", "") else id!!.replace("artist-", "")
        analyticsParams["Content ID"] = contentId
        // Screen, an underscore, then section and subsection joined directly: "home", "charts",
        // "top" gives "home_chartstop".
        analyticsParams["source_page name"] = StringBuilder().append(MainActivity.sourceScreenName).append('_')
            .append(MainActivity.sourceSectionName).append(MainActivity.sourceSubSectionName).toString()
        val sourcePageValue = StringBuilder("details_playList_")
        // Spaces are removed and the text is lowercased, so a formatted "Top Hits" yields the
        // page_name "details_playList_tophits".
        val formattedType = SnackbarHelper.formatValue(model?.data?.head?.data?.type.toString())
            .replace(" ", "").toLowerCase(Locale.ROOT)
        analyticsParams["page_name"] = sourcePageValue.append(formattedType).toString()
        CommonUtils.logDebugMessage("lanlgbljalghlas", analyticsParams.toString())
        if (EventManager.instance == null) {
            EventManager.instance = EventManager()
        }
        EventManager.instance!!.sendEvent(PageViewEvent(analyticsParams))
    }
}
