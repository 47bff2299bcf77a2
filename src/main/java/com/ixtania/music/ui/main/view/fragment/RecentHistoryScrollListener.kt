/*
 * Reacts to each scroll of the home list in three independent steps. It marks a row with itype 201
 * at position R0 visible the first time it appears. It launches CenterPositionCoroutine with the
 * shared listVisibleStartInner to move the season flag. It sends a scroll event when the V0
 * position lies past U0 and the two rows have different headings. The positions come from the
 * fragment's linearLayoutManager, which must be set.
 */
package com.ixtania.music.ui.main.view.fragment

import androidx.recyclerview.widget.RecyclerView
import com.ixtania.music.ui.main.view.activity.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.HashMap
import kotlin.jvm.internal.Ref

class RecentHistoryScrollListener(
    private val fragment: MusicChildFragment,
    private val listVisibleStartPosPrevious: HashMap<Int, Int>,
    private val listVisibleStartInner: Ref.IntRef,
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val firstInt: Int = fragment.linearLayoutManager?.R0()!!

        val lastInt: Int = fragment.linearLayoutManager?.U0()!!
        val centerInt: Int = fragment.linearLayoutManager?.V0()!!
        val firstInt1: Int = fragment.linearLayoutManager?.R0()!!

        // Rows of type 201 are marked visible once when they first come into view
        if (!fragment.rowsList.isNullOrEmpty() && fragment.rowsList!!.size > firstInt && firstInt >= 0) {
            if (fragment.rowsList?.get(firstInt)?.itype == 201) {
                if (!fragment.rowsList?.get(firstInt)?.items.isNullOrEmpty() && fragment.rowsList?.get(
                        firstInt
                    )?.items?.get(0)?.data?.isVisible == false
                ) {
                    fragment.rowsList?.get(
                        firstInt
                    )?.items?.get(0)?.data?.isVisible = true

                    // The flag is now true, so later scrolls skip this row, and the map write and
                    // redraw happen once per row. The map is keyed by itype, so it keeps only the
                    // latest such index.
                    listVisibleStartPosPrevious[fragment.rowsList?.get(firstInt)?.itype!!] =
                        firstInt
                    CoroutineScope(Dispatchers.Main).launch {
                        NotifyItemChangedCoroutine(fragment, firstInt).run()
                    }
                }
            }
        }

        fragment.backgroundScope.launch {
            CenterPositionCoroutine(fragment, recyclerView, listVisibleStartInner).run()
        }

        // Example: lastInt 2 and centerInt 4 with headings Pop and Rock send "4". Headings that
        // differ only in case, or a position of 0, send nothing.
        if (lastInt != centerInt && lastInt > 0 && centerInt > 0 && centerInt > lastInt) {
            val heading = fragment.rowsList?.get(lastInt)?.heading
            val heading1 = fragment.rowsList?.get(centerInt)?.heading
            val navigation =
                MainActivity.selectedTab + "_" + MainActivity.selectedSubTab

            // Nothing is logged if the row at lastInt or at centerInt has no heading.
            if (heading != null && heading1 != null && !heading.equals(heading1, true)) {
                fragment.eventScope.launch {
                    LogScrollCoroutine(fragment, navigation, centerInt, heading, heading1).run()
                }
            }
        }
    }
}
