/*
 * Sends a MoreClickedEvent for a row of the dynamic playlist page, taking the content type from
 * the title held statically by PlaylistDetailFragmentDynamic.
 */
package com.ixtania.music.ui.main.view.fragment

import app.analytics2.EventManager
import com.ixtania.music.data.model.RowsItem
import app.analytics.event.MoreClickedEvent
import kotlinx.coroutines.CoroutineScope
import helpers.ContentTypeUtils as viewUtils

suspend fun SelreToMoreClickAction(it: CoroutineScope, data: RowsItem?) {
    val map = HashMap<String, String?>()
    // A null row or heading is sent as the text "null".
    val bucketName = "${data?.heading}"
    val headTitle = "${PlaylistDetailFragmentDynamic.playlistDynamicModel?.data?.head?.data?.title}"
    map.put("bucket name", bucketName)
    map.put("content_type", headTitle)
    map.put(
        "source_page name",
        viewUtils.getSourcePageName("${data?.type}")
    )
    EventManager.instance.sendEvent(MoreClickedEvent(map))
}
