/*
 * Marks the centred row as the visible season row. At index tempObjectInner.element, a row with
 * itype 47 and items gets the flag on its first item's first original item set true. The adapter
 * redraws the position whenever the index is inside rowsList, even for other row types, and the
 * shared index is only read.
 */
package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.utils.CommonUtils
import kotlin.jvm.internal.Ref

class ShowCenterSeasonCoroutine(private val tempObjectInner: Ref.IntRef, private val fragment: MusicChildFragment) {
    suspend fun run() {
        val tempCenterPos = tempObjectInner.element
        if (!fragment.rowsList.isNullOrEmpty() && fragment.rowsList!!.size > tempCenterPos && tempCenterPos >= 0) {
            if (fragment.rowsList?.get(tempCenterPos)?.itype == 47) {
                if (!fragment.rowsList?.get(tempCenterPos)
                        ?.items.isNullOrEmpty()
                ) {
                    CommonUtils.logDebugMessage(
                        "DiscoverTabFragment",
                        "DiscoverTabFragment-setData-onScrolled-centerPos-tempCenterPos-" + tempCenterPos + "-title-" + fragment.rowsList?.get(
                            tempCenterPos
                        )?.items?.get(0)?.orignalItems?.get(0)?.data?.title
                    )

                    fragment.rowsList?.get(tempCenterPos)
                        ?.items?.get(0)?.orignalItems?.get(0)?.isVisible = true
                }
            }

            fragment.recommendationAdapter?.notifyItemChanged(tempCenterPos)
        }
    }
}
