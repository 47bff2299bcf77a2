/*
 * Watches scrolling of the song detail list and sends a bucket scroll analytics event when the
 * rows at the two visible ends carry different recommendation headings. Adapter positions are used
 * directly as indexes into the recommendation list of SongDetailFragment.songDetailModel.
 */
package com.ixtania.music.ui.main.view.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils

class SongDetailScrollListener(private val layoutManager: LinearLayoutManager?, private val songDetailFragment: SongDetailFragment) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // layoutManager must not be null, or the !! throws.
        val firstVisiable: Int = layoutManager?.findFirstVisibleItemPosition()!!
        val lastVisiable: Int = layoutManager?.findLastVisibleItemPosition()!!
        CommonUtils.logDebugMessage(songDetailFragment.TAG, "onScrolled: firstVisiable:$firstVisiable lastVisiable:$lastVisiable")
        // Position 0 is never reported, and nothing is sent while a single row fills the screen.
        if (firstVisiable != lastVisiable && firstVisiable > 0 && lastVisiable > 0) {
            if (lastVisiable > firstVisiable) {
                val pre: String? = SongDetailFragment.songDetailModel?.data?.body?.recomendation?.get(firstVisiable)?.heading
                val after: String? = SongDetailFragment.songDetailModel?.data?.body?.recomendation?.get(lastVisiable)?.heading
                // Example: first 1 and last 3 with headings "Top" and "New", and sources "home"
                // and "top", send bucket "home_top", position "3", "Top" and "New".
                val bucket = "${MainActivity.sourceDetails}_${MainActivity.sourceSection}"
                // An event is sent only when the headings at the two visible ends differ; rows
                // without a heading are skipped.
                if (pre != null && after != null && !pre.equals(after, ignoreCase = true)) {
                    val position: Int = lastVisiable
                    BaseFragment.sendBucketScrollEvent(
                        bucket,
                        "$position",
                        pre, after!!
                    )
                }
            }
        }
    }
}
