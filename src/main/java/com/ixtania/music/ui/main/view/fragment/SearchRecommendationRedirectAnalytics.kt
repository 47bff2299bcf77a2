/*
 * Builds a category-click analytics event from a search recommendation's type and title and sends
 * it through the shared EventManager, creating that instance first if none exists.
 */
package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.data.model.SearchRecommendationModel
import app.analytics2.EventManager
import app.analytics.event.CategoryClickedEvent
import app.util2.toContentTypeName as toContentType

class SearchRecommendationRedirectAnalytics(private val item: SearchRecommendationModel.SearchRecommendationModelItem?) {

    fun run() {
        val map = HashMap<String, String>()
        // With a null item or field, the concatenation records the text "null" rather than
        // failing.
        map["type"] = "" + item?.data?.type
        map["content_type"] = item?.data?.type.toString().toContentType()
        map["category_name"] = "" + item?.data?.title
        if (EventManager.instance == null) {
            EventManager.instance = EventManager()
        }
        val eventManager = EventManager.instance as EventManager
        eventManager.sendEvent(CategoryClickedEvent(map))
    }
}
