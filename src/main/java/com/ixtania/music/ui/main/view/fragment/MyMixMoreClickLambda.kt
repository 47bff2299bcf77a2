/*
 * Handles a "more" tap on a My Mix row. It opens MoreBucketListFragment in fl_container with the
 * tapped row passed as the "selectedMoreBucket" parcelable. It then sends a MoreClickedEvent.
 */
package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.analytics.event.MoreClickedEvent
import app.analytics2.EventManager
import com.ixtania.music.data.model.RowsItem
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import java.util.HashMap

class MyMixMoreClickLambda(
    private val item: RowsItem?,
    private val fragment: MyMixDetailFragment
) {
    suspend operator fun invoke() {
        val bundle = Bundle()
        bundle.putParcelable("selectedMoreBucket", item)
        CommonUtils.logDebugMessage(fragment.TAG, "onMoreClick:selectedMoreBucket " + item?.heading)
        CommonUtils.logDebugMessage(fragment.TAG, "onMoreClick:selectedMoreBucket " + item?.image)
        // The new fragment reads the row from its arguments, so the arguments are set before it is
        // added.
        val moreBucketFragment: Fragment = MoreBucketListFragment()
        moreBucketFragment.arguments = bundle
        fragment.addFragment(
            R.id.fl_container,
            fragment,
            moreBucketFragment,
            false
        )
        // The values are concatenated onto "" so that a missing heading, title or type is sent as
        // the text "null" rather than dropped.
        val map = HashMap<String, String>().apply {
            put("bucket name", "" + item?.heading)
            put(
                "content_type",
                "" + MyMixDetailFragment.currentPlaylist?.data?.head?.data?.title
            )
            put(
                "source_page name",
                "" + item?.type
            )
        }
        EventManager.getInstance().sendEvent(MoreClickedEvent(map))
    }
}
