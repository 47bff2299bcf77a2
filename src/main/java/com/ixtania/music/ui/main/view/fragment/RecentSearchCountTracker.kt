/*
 * Sends one search-bar click analytics event whose recent_search_count parameter is the size of
 * the given list.
 */
package com.ixtania.music.ui.main.view.fragment

import app.analytics2.EventManager
import com.ixtania.music.data.model.BodyRowsItemsItem
import app.analytics.event.ClickSearchBarEvent

class RecentSearchCountTracker(
    private val searchList: ArrayList<BodyRowsItemsItem>?
) {
    fun track() {
        val params = HashMap<String, String>()
        // A null list sends the text "null" rather than "0".
        params["recent_search_count"] = searchList?.size.toString()
        EventManager.getInstance().sendEvent(ClickSearchBarEvent(params))
    }
}
