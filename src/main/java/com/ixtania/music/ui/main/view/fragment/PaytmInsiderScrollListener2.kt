/*
 * Scroll listener for the detail fragment's song grid. On each scroll it logs the visible item
 * range and reads the title of the last visible song for scroll tracking. It takes positions from
 * the GridLayoutManager given at construction and uses them as indexes into the model's song
 * items, so that list has to follow the adapter's order.
 */
package com.ixtania.music.ui.main.view.fragment

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixtania.music.data.model.PaytmInsiderDetailModel
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils

class PaytmInsiderScrollListener2(private val layoutManager: GridLayoutManager?, private val fragment: PaytmInsiderDetailsFragment,
                                  private val model: PaytmInsiderDetailModel?
)
    : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

        val firstVisiable = layoutManager?.findFirstVisibleItemPosition()!!
        val lastVisiable = layoutManager?.findLastVisibleItemPosition()!!
        CommonUtils.logDebugMessage(fragment.TAG, "onScrolled: firstVisiable:$firstVisiable lastVisiable:$lastVisiable")


        // Tracking needs at least two visible items, with the first one past position 0. For
        // example, first=0 and last=3 is skipped, while first=2 and last=5 reads item 5.
        if(firstVisiable!=lastVisiable && firstVisiable>0 && lastVisiable>0 && lastVisiable>firstVisiable) {
            var name = model?.data?.body?.songs?.items?.get(lastVisiable)?.data?.title
            var action = model?.data?.body?.songs?.items?.get(lastVisiable)?.data?.title
            val category = MainActivity.categoryPrefix+"_"+MainActivity.categorySuffix
            // A null title skips tracking. Since name equals action, trackScrolledItem is
            // never reached.
            if(name != null && action != null && !name.equals(action,true)) {
                BaseFragment.trackScrolledItem(category, "" + lastVisiable, name!!, action!!)
            }

        }

    }
}
