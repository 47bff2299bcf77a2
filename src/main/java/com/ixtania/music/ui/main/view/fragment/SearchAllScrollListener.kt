/*
 * Tracks which positions of SearchAllFragment's list are on screen and hands them to the fragment
 * once scrolling stops. onScrolled stores the first and last visible positions on each scroll
 * event. When the state reaches idle, onScrollStateChanged passes those stored values to
 * onScrollIdle in an IO coroutine. The dragging and settling states only log.
 */
package com.ixtania.music.ui.main.view.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixtania.music.utils.CommonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import xs.fPVe.fNSii

class SearchAllScrollListener(private val recyclerViewLayoutManager: LinearLayoutManager, private val parentFragment: SearchAllFragment) : RecyclerView.OnScrollListener() {

    /**
     * Written by onScrolled and read when the scroll state becomes idle.
     */
    private var firstVisibleItem: Int = 0
    var lastVisiable = 0


    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (newState) {

            RecyclerView.SCROLL_STATE_DRAGGING -> {

                CommonUtils.logDebugMessage("SCROLL_STATE", "SCROLL_STATE_TOUCH_SCROLL")

            }
            RecyclerView.SCROLL_STATE_SETTLING -> {
                CommonUtils.logDebugMessage("SCROLL_STATE", "SCROLL_STATE_FLING")
            }
            RecyclerView.SCROLL_STATE_IDLE -> {
                CommonUtils.logDebugMessage("SCROLL_STATE", fNSii.OudBjFDcJcZV)
                // Handle the items left on screen once scrolling stops, off the main thread
                CoroutineScope(Dispatchers.IO).launch {
                    parentFragment.onScrollIdle(firstVisibleItem, lastVisiable)
                }
            }
        }


    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

        val layoutManager = recyclerViewLayoutManager

        // Both positions come from the layout manager, and either can be RecyclerView.NO_POSITION
        // (-1) when no item is shown.
        firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
        lastVisiable = layoutManager.findLastVisibleItemPosition()
            CommonUtils.logDebugMessage(
                parentFragment.TAG,
                "SCROLL_STATE:$firstVisibleItem lastVisiable:$lastVisiable"
            )

    }
}
