/*
 * Builds a page-view analytics map for the offline event details screen and sends it through
 * EventManager. When item or one of its fields is null, toString and string concatenation store
 * the text "null" instead of failing.
 */
package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.data.model.PaytmInsiderDetailModel
import com.ixtania.music.ui.main.view.activity.MainActivity
import app.analytics2.EventManager
import app.analytics.event.PageViewEvent
import helpers.ContentTypeUtils as ContentTypeHelper

suspend fun PaytmInsiderDetailsFragment.OfflineEventViewCoroutine(item: PaytmInsiderDetailModel.Data.Head.Event?){
    var map = HashMap<String, String>().apply {
        put("content_name", item?.eventName.toString())
        put("content_type", ContentTypeHelper.getContentTypeName("" + item?.type))
        put("content_type_id", item?.id.toString())
        put("source_details", MainActivity.sourceDetails)

        // Example: sourceDetails "home" and sourceSection "banner" give
        // "home_banner_offline_event_details".
        put(
            "source_page name",
            "" + MainActivity.sourceDetails+"_"+ MainActivity.sourceSection+"_offline_event_details",
        )
        put(
            "page_name",
            "details_offline_event"
        )
        put(
            "page_type",
            "details_offline_event"
        )
        put(
            "source",
            MainActivity.sourceDetails
        )
        // eventId comes from the fragment rather than from item, so it need not match
        // content_type_id.
        put(
            "event_id",
            eventId.toString()
        )
        put(
            "event_name",
            item?.eventName.toString()
        )

    }

    EventManager.getInstance()?.sendEvent(
        PageViewEvent(
            map
        )
    )

}
