/*
 * Hides the row just after the current centre, at index tempObjectInner.element + 1, so a centre
 * of 5 targets row 6. When that index is inside rowsList, a row with itype 47 and items has the
 * flag on its first item's first original item set false. The adapter redraws the position in
 * either case, and the shared index is only read.
 */
package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.utils.CommonUtils
import kotlin.jvm.internal.Ref

class HideNextSeasonCoroutine(private val tempObjectInner: Ref.IntRef, private val fragment: MusicChildFragment){
    suspend fun run() {
        val tempNextPos = tempObjectInner.element + 1
        if (!fragment.rowsList.isNullOrEmpty() && fragment.rowsList!!.size > tempNextPos && tempNextPos >= 0) {
            if (fragment.rowsList?.get(tempNextPos)?.itype == 47) {
                if (!fragment.rowsList?.get(tempNextPos)
                        ?.items.isNullOrEmpty()
                ) {
                    CommonUtils.logDebugMessage(
                        "DiscoverTabFragment",
                        "DiscoverTabFragment-setData-onScrolled-centerPos-tempNextPos-" + tempNextPos + "-title-" + fragment.rowsList?.get(
                            tempNextPos
                        )?.items?.get(0)?.orignalItems?.get(0)?.data?.title
                    )
                    fragment.rowsList?.get(tempNextPos)?.items?.get(0)?.orignalItems?.get(0)?.isVisible = false
                }
            }

            fragment.recommendationAdapter?.notifyItemChanged(tempNextPos)
        }
    }
}
