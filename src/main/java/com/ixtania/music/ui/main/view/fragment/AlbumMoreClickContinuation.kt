/*
 * Opens a more-bucket list for a tapped row, passing the row as the selectedMoreBucket argument,
 * then sends a more-clicked analytics event. Both steps run in one lifecycleScope launch, so
 * navigation and reporting happen together.
 */
package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.ixtania.music.data.model.RowsItem
import app.analytics2.EventManager
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import app.analytics.event.MoreClickedEvent
import helpers.ContentTypeUtils
import kotlinx.coroutines.launch
import java.util.HashMap

fun AlbumDetailFragment.onMoreClick(item: RowsItem?) {
    lifecycleScope.launch {
        val bundle = Bundle()
        bundle.putParcelable("selectedMoreBucket", item)
        CommonUtils.logDebugMessage(TAG, "onMoreClick:selectedMoreBucket ${item?.heading}")
        CommonUtils.logDebugMessage(TAG, "onMoreClick:selectedMoreBucket ${item?.image}")
        val fragment = MoreBucketListFragment().apply { arguments = bundle }
        addFragment(R.id.fl_container, this@onMoreClick, fragment, false)

        val properties = HashMap<String, String>()
        // A null item puts the literal text "null" into these properties, because a string
        // template formats null that way.
        properties["bucket name"] = "${item?.heading}"
        // content_type comes from the shared static mDataObject head title, not from the tapped
        // item.
        properties["content_type"] = "${AlbumDetailFragment.mDataObject?.data?.head?.data?.title}"
        properties["source_page name"] = ContentTypeUtils.getContentTypeName("${item?.type}")
        EventManager.getInstance().sendEvent(MoreClickedEvent(properties))
    }
}
