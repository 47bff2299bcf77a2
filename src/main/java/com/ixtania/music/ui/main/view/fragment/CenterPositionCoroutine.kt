/*
 * When the list is idle, or its scroll state reads -1, finds the row under the midpoint of
 * rvRecentHistory and moves the visible flag between rows with itype 47. With no row at that point
 * it shows row 0 and hides row 1. Otherwise it hides the last centred row, shows the new one and
 * hides the next. The last centred index is kept in listVisibleStartInner, which the scroll
 * listener shares across calls, and each adapter step runs on Dispatchers.Main.
 */
package com.ixtania.music.ui.main.view.fragment

import androidx.recyclerview.widget.RecyclerView
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

class CenterPositionCoroutine(private val fragment: MusicChildFragment, private val recyclerView: RecyclerView, private val listVisibleStartInner: Ref.IntRef){
    private var tempObjectInner = Ref.IntRef()
    suspend fun run() {

        // The list is looked up in the fragment's view, and the recyclerView argument is read only
        // for its scroll state. Nothing runs once the view is gone.
        val rvRecentHistory = fragment.view?.findViewById<RecyclerView>(R.id.rvRecentHistory) ?: return
        if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE || recyclerView.scrollState == -1) {
            CommonUtils.logDebugMessage(
                "DiscoverTabFragment",
                "DiscoverTabFragment-setData-onScrolled-centerPos" + "-recyclerView.scrollState-" + recyclerView!!.scrollState
            )
            // Probes the midpoint: a 1080 by 1920 list is probed at (540, 960).
            val offset = rvRecentHistory.width / 2
            val offset1 = rvRecentHistory.height / 2
            val child = rvRecentHistory.findChildViewUnder(offset.toFloat(), offset1.toFloat())
            tempObjectInner = Ref.IntRef()

            if (child == null) {
                withContext(Dispatchers.Main) {
                    ShowFirstSeasonCoroutine(fragment).run()
                }

                withContext(Dispatchers.Main) {
                    // The fresh IntRef holds 0, so this targets row 1 when that row has itype 47.
                    HideSecondSeasonCoroutine(tempObjectInner, fragment).run()
                }
                return
            }

            tempObjectInner.element = rvRecentHistory.getChildAdapterPosition(child)
            if (!fragment.rowsList.isNullOrEmpty() && fragment.rowsList!!.size > tempObjectInner.element && tempObjectInner.element >= 0) {
                // Season rows (itype 47) switch visibility as they reach the center
                if (fragment.rowsList?.get(tempObjectInner.element)?.itype == 47) {
                    if (listVisibleStartInner.element == tempObjectInner.element)
                        return

                    // Order matters because the hide step reads the old index before replacing it.
                    // Moving from row 3 to row 5 hides 3, shows 5 and hides 6.
                    withContext(Dispatchers.Main) {
                        HideCenterSeasonCoroutine(listVisibleStartInner, fragment, tempObjectInner).run()
                    }

                    withContext(Dispatchers.Main) {
                        ShowCenterSeasonCoroutine(tempObjectInner, fragment).run()
                    }

                    withContext(Dispatchers.Main) {
                        HideNextSeasonCoroutine(tempObjectInner, fragment).run()
                    }

                    CommonUtils.logDebugMessage(
                        "DiscoverTabFragment",
                        "DiscoverTabFragment-setData-onScrolled-centerPos-" + tempObjectInner.element
                    )
                }
            }
        }
    }
}
