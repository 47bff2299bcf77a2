/*
 * Sends a page view analytics event. The four page fields are put into a string map, which is
 * logged for debugging and wrapped in a PageViewEvent. The shared EventManager is created first if
 * none exists yet, and the event is then sent through it.
 */
package com.ixtania.music.ui.base

import app.analytics.event.PageViewEvent
import app.analytics2.EventManager
import com.ixtania.music.utils.CommonUtils

class PageViewEventCoroutine(
    private val sourcePageName: String,
    private val pageName: String,
    private val pageType: String,
    private val topNavPosition: String,
) {

    suspend fun invokeSuspend() {
        val map = HashMap<String, String>().apply {
            put("source_page name", sourcePageName)
            put("page_name", pageName)
            put("page_type", pageType)
            put("top_nav_position", topNavPosition)
        }
        CommonUtils.logDebugMessage("PageViewEvent", map.toString())

        EventManager.instance ?: run {
            EventManager.instance =
                EventManager()
        }
        EventManager.instance?.sendEvent(
            PageViewEvent(
                map
            )
        )
    }
}
