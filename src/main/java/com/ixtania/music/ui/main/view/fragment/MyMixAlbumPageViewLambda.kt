/*
 * Sends a page-view analytics event for the album picked on the My Mix detail screen. The row is
 * chosen by the static selectedRowIndex, and the source comes from MainActivity's static page and
 * section. The map is also written to the debug log before sending.
 */
package com.ixtania.music.ui.main.view.fragment

import app.analytics2.EventManager
import app.analytics.event.PageViewEvent
import app.util2.SnackbarHelper
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils
import kotlinx.coroutines.CoroutineScope

class MyMixAlbumPageViewLambda(private val mixFragment: MyMixDetailFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val map = HashMap<String, String>()
        // Throws if rows is null, the index is out of range or the row has no data. Only
        // content_type below is read null-safely, so a missing type is sent as whatever
        // formatValue makes of the text "null".
        map["content_name"] = mixFragment.rows!![MyMixDetailFragment.selectedRowIndex].data!!.title.toString()
        map["content_type"] = SnackbarHelper.formatValue("" + mixFragment.rows?.get(MyMixDetailFragment.selectedRowIndex)?.data?.type)
        map["content_type_id"] = mixFragment.rows!![MyMixDetailFragment.selectedRowIndex].data!!.id.toString()
        map["source_details"] = MainActivity.sourcePageName
        map["source_page name"] = StringBuilder("").append(MainActivity.sourcePageName).append('_').append(MainActivity.sourceSection)
            .append("_details").append("_").append("Album").toString()
        map["page_name"] = "details" + "_" + "Album"
        CommonUtils.logDebugMessage("VideoPlayerPageView", map.toString())
        if (EventManager.instance == null) {
            EventManager.instance = EventManager()
        }
        (EventManager.instance as EventManager).sendEvent(PageViewEvent(map))
    }
}
