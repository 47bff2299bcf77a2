/*
 * Builds a page-view analytics event for the album row at AlbumDetailFragment.currentPosition and
 * sends it through the shared EventManager, creating that instance on first use. When invoked,
 * currentPosition must be a valid index into the fragment's albumRows.
 */
package com.ixtania.music.ui.main.view.fragment

import app.analytics2.EventManager
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils
import app.analytics.event.PageViewEvent
import helpers.ContentTypeUtils

class AlbumPlayAllAnalyticsCoroutine(
    private val albumFragment: AlbumDetailFragment
) {

    suspend operator fun invoke() {
        val hashMap = HashMap<String, String>()
        hashMap["content_name"] = albumFragment.albumRows[AlbumDetailFragment.currentPosition].data?.title.orEmpty()
        // The row's type is made into text by appending it to a StringBuilder, so a null type
        // reaches getContentTypeName as the text "null".
        hashMap["content_type"] = ContentTypeUtils.getContentTypeName(
            StringBuilder("")
                .append(albumFragment.albumRows?.get(AlbumDetailFragment.currentPosition)?.data?.type).toString()
        )
        hashMap["content_type_id"] = albumFragment.albumRows[AlbumDetailFragment.currentPosition].data?.id.orEmpty()
        hashMap["source_details"] = MainActivity.sourceDetails
        // Example: sourceDetails "home" and sourceSection "top" give "home_top_details_Album".
        hashMap["source_page name"] =
            StringBuilder("").append(MainActivity.sourceDetails)
                .append('_').append(MainActivity.sourceSection)
                .append("_details_Album").toString()
        hashMap["page_name"] = "details_Album"
        CommonUtils.logDebugMessage("VideoPlayerPageView", "$hashMap")
        if (EventManager.instance == null) {
            EventManager.instance = EventManager()
        }
        val eventManager = EventManager.instance as EventManager
        eventManager.sendEvent(PageViewEvent(hashMap))
    }
}
