/*
 * Handles a tap on a chart bucket's more action. It first opens MoreBucketListFragment inside
 * fl_container with the selected row as its argument, then reports a MoreClickedEvent to
 * analytics. Both steps use the same item, which may be null.
 */
package com.ixtania.music.ui.main.view.fragment

import app.analytics2.EventManager
import android.os.Bundle
import com.ixtania.music.data.model.RowsItem
import com.ixtania.music.utils.CommonUtils
import app.analytics.event.MoreClickedEvent
import helpers.ContentTypeUtils as ContentTypeMapper

class ChartMoreClickCoroutine(
    private val item: RowsItem?,
    private val fragment: ChartDetailFragment
) {
    suspend fun invoke() {
        val bundle = Bundle()
        // The row is stored under "selectedMoreBucket", and a null item is stored as null.
        bundle.putParcelable(
            "selectedMoreBucket",
            item
        )


        CommonUtils.apply {
            logDebugMessage(fragment.TAG, "onMoreClick:selectedMoreBucket ${item?.heading}")
            logDebugMessage(fragment.TAG, "onMoreClick:selectedMoreBucket ${item?.image}")
        }
        val moreBucketdata = MoreBucketListFragment()
        moreBucketdata.setArguments(bundle)
        fragment.addFragment(
            com.ixtania.myplay.activity.R.id.fl_container,
            fragment,
            moreBucketdata,
            false
        )

        // The values come from string templates, so a null heading, title or type becomes the text
        // "null" and is not left out.
        val complexProperties = HashMap<String, String>().apply {
            put("bucket name", "${item?.heading}")
            put(
                "content_type",
                "${ChartDetailFragment.playlistDynamicModel?.data?.head?.data?.title}"
            )
            put("source_page name", ContentTypeMapper.getContentTypeName("${item?.type}"))
        }
        // Creates the shared EventManager on first use.
        if (EventManager.sharedInstance == null) {
            EventManager.sharedInstance = EventManager()
        }
        (EventManager.sharedInstance as EventManager).sendEvent(MoreClickedEvent(complexProperties))
    }
}
