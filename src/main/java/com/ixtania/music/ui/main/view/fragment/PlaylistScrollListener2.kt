/*
 * Reports slider scrolls on a music video details list. On every scroll it takes the U0() and V0()
 * results of the layout manager as the first and last visible positions. When they pass the checks
 * below, it looks up the recommendation headings at those two positions in the model and tracks a
 * slider scroll under the current screen and subscreen names.
 */
package com.ixtania.music.ui.main.view.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixtania.music.data.model.PlaylistDynamicModel
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils

class PlaylistScrollListener2(
    private val layoutManager: LinearLayoutManager?,
    private val fragment: MusicVideoDetailsFragment,
    private val model: PlaylistDynamicModel
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Both !! throw when layoutManager is null, so a listener built without one fails on the
        // first scroll.
        val firstVisiblePosition = layoutManager?.U0()!!
        val lastVisiblePosition = layoutManager?.V0()!!

        CommonUtils.logDebugMessage(
            fragment.TAG, "onScrolled: firstVisiable:" + firstVisiblePosition + " lastVisiable:" + lastVisiblePosition
        )
        // Position 0 is excluded, so any scroll where the first row is at the top is never
        // tracked.
        if (firstVisiblePosition != lastVisiblePosition && firstVisiblePosition > 0 && lastVisiblePosition > 0) {
            if (lastVisiblePosition > firstVisiblePosition) {
                val startTitle =
                    model.data?.body?.recomendation?.get(firstVisiblePosition)?.heading
                val endTitle =
                    model.data?.body?.recomendation?.get(lastVisiblePosition)?.heading
                // For example, screen "Home" and subscreen "Music" give "Home_Music".
                var caSlider = MainActivity.screenName + "_" + MainActivity.subScreenName
                // A scroll is tracked only when both rows have a heading and the two differ.
                if (startTitle != null && endTitle != null && !startTitle.equals(endTitle, ignoreCase = true)) {
                    // The event receives the last visible position as a string, the first row's
                    // heading as sliderName and the last row's heading as slugName.
                    BaseFragment.trackSliderScroll(
                        caSlider,
                        "" + lastVisiblePosition,
                        sliderName = startTitle!!,
                        slugName = endTitle!!
                    )
                }
            }
        }
    }
}
