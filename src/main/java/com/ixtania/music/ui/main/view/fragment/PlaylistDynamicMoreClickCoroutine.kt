/*
 * Sends a more-clicked analytics event for a row on the dynamic playlist screen through the shared
 * EventManager, which is created if it is absent.
 */
package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.data.model.RowsItem
import app.analytics2.EventManager
import app.analytics.event.MoreClickedEvent
import helpers.ContentTypeUtils

class PlaylistDynamicMoreClickCoroutine(
    private val rowsItem: RowsItem?
) {

    suspend operator fun invoke() {
        val hashMap = HashMap<String, String>()

        // String concatenation turns a null heading, title or type into the text "null" rather
        // than failing.
        hashMap["bucket name"] = "" + rowsItem?.heading

        hashMap["content_type"] = "" + PlaylistDetailFragmentDynamic.playlistDynamicModel?.data?.head?.data?.title

        hashMap["source_page name"] = ContentTypeUtils.getPageName("" + rowsItem?.type)

        if (EventManager.instance == null) {
            EventManager.instance = EventManager()
        }
        val eventManager = EventManager.instance as EventManager
        eventManager.sendEvent(MoreClickedEvent(hashMap))
    }
}
