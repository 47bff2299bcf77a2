/*
 * Sends a more-clicked analytics event for a content row: the row heading, the fragment's head
 * item title and a composed source page name go into a string map, which is wrapped in
 * MoreClickedEvent and sent through a shared EventManager.
 */
package com.ixtania.music.ui.main.view.fragment

import android.text.TextUtils
import com.ixtania.music.data.model.RowsItem
import app.analytics2.EventManager
import com.ixtania.music.ui.main.view.activity.MainActivity
import app.analytics.event.MoreClickedEvent
import helpers.ContentTypeUtils as ContentTypeHelper
import kotlinx.coroutines.CoroutineScope

class MoreClickCoroutine(val item: RowsItem?, val fragment: DiscoverTabFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Event Track
        val map = HashMap<String, String>()
        // Concatenating with an empty string turns a null heading into the text "null" instead of
        // failing.
        map["bucket name"] = "" + item?.heading
        map["content_type"] = "" + fragment.headItemsItem?.title

        var source_page = if (!TextUtils.isEmpty(MainActivity.pageName)) MainActivity.pageName!! else ""

        // The sub page is appended only when a page name exists, e.g. "home" and "top" give
        // "home_top".
        if (!TextUtils.isEmpty(MainActivity.subPageName) && !TextUtils.isEmpty(source_page)) {
            source_page = java.lang.StringBuilder(source_page).append('_').append(MainActivity.subPageName).toString()
        }
        // The row's content type name is appended the same way, e.g. "home_top" and "X" give
        // "home_top_X"; otherwise the page name is kept as is.
        map["source_page name"] =
            if (!TextUtils.isEmpty(ContentTypeHelper.getContentTypeName("${(item?.type)}"))
                && !TextUtils.isEmpty(source_page)) java.lang.StringBuilder(source_page).append('_').append(ContentTypeHelper.getContentTypeName("${(item?.type)}")).toString() else source_page

        // Creates the shared EventManager on first use.
        if (EventManager.instance == null) EventManager.instance = EventManager()
        (EventManager.instance as EventManager).sendEvent(MoreClickedEvent(map))
    }
}
