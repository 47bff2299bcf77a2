/*
 * Clears the visible flag on the previously centred row and then records the new centre. If the
 * old index is inside rowsList, a row with itype 47 and items gets the flag on the first original
 * item of its first item set false. The adapter redraws that position whatever the row's type.
 */
package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.utils.CommonUtils
import kotlin.jvm.internal.Ref

class HideCenterSeasonCoroutine(private val listVisibleStartInner: Ref.IntRef, private val fragment: MusicChildFragment, private val tempObjectInner: Ref.IntRef){
    suspend fun run() {
        val tempPreviousPos = listVisibleStartInner.element
        if (!fragment.rowsList.isNullOrEmpty() && fragment.rowsList!!.size > tempPreviousPos && tempPreviousPos >= 0) {
            if (fragment.rowsList?.get(tempPreviousPos)?.itype == 47) {
                if (!fragment.rowsList?.get(tempPreviousPos)?.items.isNullOrEmpty()) {
                    CommonUtils.logDebugMessage(
                        "DiscoverTabFragment",
                        "DiscoverTabFragment-setData-onScrolled-centerPos-tempPreviousPos-" + tempPreviousPos + "-title-" + fragment.rowsList?.get(
                            tempPreviousPos
                        )?.items?.get(0)?.orignalItems?.get(0)?.data?.title
                    )
                    fragment.rowsList?.get(tempPreviousPos)?.items?.get(0)?.orignalItems?.get(0)?.isVisible = false
                }
            }

            fragment.recommendationAdapter?.notifyItemChanged(tempPreviousPos)
        }
        // Runs even when the old index was out of range, so the initial -1 is simply replaced by
        // the new centre.
        listVisibleStartInner.element = tempObjectInner.element
    }
}
