/*
 * Shows the first row when nothing sits under the list's midpoint. It acts only if row 0 has itype
 * 47, has items, and its first item's first original item is flagged false. It then sets the flag
 * true and redraws row 0.
 */
package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.utils.CommonUtils

class ShowFirstSeasonCoroutine(private val fragment: MusicChildFragment) {
    suspend fun run() {
        if (!fragment.rowsList.isNullOrEmpty() && fragment.rowsList!!.size > 0) {
            if (fragment.rowsList?.get(0)?.itype == 47) {
                if (!fragment.rowsList?.get(0)?.items.isNullOrEmpty()) {
                    if (fragment.rowsList?.get(0)
                            ?.items?.get(0)?.orignalItems?.get(0)?.isVisible == false
                    ) {
                        CommonUtils.logDebugMessage(
                            "DiscoverTabFragment",
                            "DiscoverTabFragment-setData-onScrolled-centerPos-004-title-" + fragment.rowsList?.get(0)?.items?.get(0)?.orignalItems?.get(0)?.data?.title
                        )

                        // The redraw happens only on a change, so repeated calls with the flag
                        // already true do nothing.
                        fragment.rowsList?.get(0)?.items?.get(0)?.orignalItems?.get(0)?.isVisible = true
                        fragment.recommendationAdapter?.notifyItemChanged(0)
                    }
                }
            }
        }
    }
}
