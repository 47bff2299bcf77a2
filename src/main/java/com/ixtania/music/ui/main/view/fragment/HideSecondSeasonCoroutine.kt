/*
 * Does the same steps as HideNextSeasonCoroutine with a different log line. It targets index
 * tempObjectInner.element + 1 and clears the visible flag there when the row has itype 47 and
 * items.
 */
package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.utils.CommonUtils
import kotlin.jvm.internal.Ref

class HideSecondSeasonCoroutine(private val tempObjectInner: Ref.IntRef, private val fragment: MusicChildFragment){
    suspend fun run() {
        val tempNextPos = tempObjectInner.element + 1
        // CenterPositionCoroutine passes a fresh IntRef holding 0, so this is row 1. A list with a
        // single row fails the size check, and nothing is redrawn.
        if (!fragment.rowsList.isNullOrEmpty() && fragment.rowsList!!.size > tempNextPos && tempNextPos >= 0) {
            if (fragment.rowsList?.get(tempNextPos)?.itype == 47) {
                if (!fragment.rowsList?.get(tempNextPos)
                        ?.items.isNullOrEmpty()
                ) {
                    CommonUtils.logDebugMessage(
                        "DiscoverTabFragment",
                        "DiscoverTabFragment-setData-onScrolled-centerPos-004-title-" + fragment.rowsList?.get(
                            tempNextPos
                        )?.items?.get(0)?.orignalItems?.get(0)?.data?.title
                    )

                    fragment.rowsList?.get(tempNextPos)
                        ?.items?.get(0)?.orignalItems?.get(0)?.isVisible = false
                }
            }

            fragment.recommendationAdapter?.notifyItemChanged(tempNextPos)
        }

    }
}
