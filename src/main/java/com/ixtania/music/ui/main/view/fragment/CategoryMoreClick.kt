/*
 * Opens the more-bucket list for a row tapped on the category detail screen, then builds and sends
 * a MoreClickedEvent inside a block given to js.e_2.a with an IO-dispatcher scope.
 */
package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import com.ixtania.music.data.model.RowsItem
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.myplay.activity.R
import app.analytics2.EventManager
import app.analytics.event.MoreClickedEvent
import app.util2.formatValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

fun CategoryDetailFragment.onMoreClick(selectedMoreBucket: RowsItem?) {
    // When the fragment is detached or has no context, no fragment is added and no event is sent.
    if(isAdded && context != null){
        val args = Bundle()
        args.putParcelable("selectedMoreBucket",selectedMoreBucket)
        val fragment = MoreBucketListFragment()
        fragment.arguments = args
        val localHomeModel = CategoryDetailFragment.categoryIndex
        addFragment(
            R.id.fl_container, this@onMoreClick, fragment, false
        )

        js.e_2.a(CoroutineScope(Dispatchers.IO)) {

            var map = HashMap<String, String>()
            map["bucket name"] = ""+selectedMoreBucket?.heading
            map["content_type"] = ""+homeModel?.data?.head?.data?.title
            // Page, section and formatted row type are joined with underscores, e.g. "home", "top"
            // and "songs" give "home_top_songs".
            map["source_page name"] = MainActivity.pageName
                .plus("_")
                .plus(MainActivity.sectionName)
                .plus("_")
                .plus((""+selectedMoreBucket?.type).formatValue())


            EventManager.getInstance()?.sendEvent(MoreClickedEvent(map))
        }


    }
}
