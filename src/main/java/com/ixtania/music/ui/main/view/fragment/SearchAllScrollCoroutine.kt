/*
 * Turns the search list's first and last visible positions into coarse buckets and sends them,
 * with source and page names, as a page-scroll analytics event. The tracker's fields are
 * overwritten with the bucketed values, so a second call on the same tracker divides them again.
 */
package com.ixtania.music.ui.main.view.fragment

import app.analytics2.EventManager
import app.analytics.event.PageScrollSearchResultsEvent
import android.support.v4.media.session.e_2
import androidx.fragment.app.hLdO.eYraKlaxjr
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils
import java.util.HashMap

internal fun searchAllScrollCoroutine(
    positionTracker: SearchAllFragment.SearchAllScrollListener,
    searchFragment: SearchAllFragment
) {
    // A negative position means nothing was recorded, and no event is sent.
    if (positionTracker.firstVisibleItem >= 0 && positionTracker.lastVisibleItem >= 0) {
        val startVal: Int = positionTracker.firstVisibleItem
        val stopVal: Int = positionTracker.lastVisibleItem
        // Positions are reported in steps of ten; anything below ten counts as 1
        positionTracker.firstVisibleItem = if (startVal < 10) 1 else startVal / 10
        // Integer division: 57 becomes 5, while 9 and 10 both become 1.
        positionTracker.lastVisibleItem = if (stopVal < 10) 1 else stopVal / 10
        val eventMap = HashMap<String, String>()
        eventMap[eYraKlaxjr.jfEVHXG] =
            positionTracker.firstVisibleItem.toString()
        eventMap["to_position"] =
            positionTracker.lastVisibleItem.toString()
        eventMap["source_page name"] =
            MainActivity.eventpageNameforsource + "_" + MainActivity.eventPageName
        eventMap["pagename"] = searchFragment.pageName
        e_2.j("Type", eventMap, CommonUtils, "PageType")
        // The shared event manager is created on first use, before the event is sent.
        if (EventManager.instance == null) {
            EventManager.instance = EventManager()
        }
        EventManager.instance!!.sendEvent(PageScrollSearchResultsEvent(eventMap))
    }

}
