package com.ixtania.music.ui.main.view.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixtania.music.data.model.PlaylistDynamicModel
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils
import kotlinx.coroutines.launch

/**
 * Sends a scroll analytics event when the visible recommendation rows change section: on the album
 * page, or on the audiobook page.
 */
class RecommendationScrollListener private constructor(private var layoutManager: LinearLayoutManager, private var albumFragment: AlbumDetailFragment?, private var albumDetailList: PlaylistDynamicModel, private val audioBookFragment: BaseFragment?): RecyclerView.OnScrollListener() {

    constructor(layoutManager: LinearLayoutManager, fragment: AlbumDetailFragment, albumDetailList: PlaylistDynamicModel) : this(layoutManager, fragment, albumDetailList, null)

    constructor(layoutManager: LinearLayoutManager, fragment: AudioBookDetailsFragment, model: PlaylistDynamicModel) : this(layoutManager, null, model, fragment)

    /** The video page's recommendations (ResponseDispatcher kind 1), in the audiobook page's form. */
    constructor(layoutManager: LinearLayoutManager, fragment: MusicVideoDetailsFragment, model: PlaylistDynamicModel) : this(layoutManager, null, model, fragment)


    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (audioBookFragment != null) return onAudioBookScrolled(audioBookFragment)
        val fragment = albumFragment!!
        // Both positions are -1 when no item is visible, and the guards below skip that case.
        var firstVisiable = layoutManager.findFirstVisibleItemPosition()

        var lastVisiable = layoutManager.findLastVisibleItemPosition()
        CommonUtils.logDebugMessage(fragment.TAG,"onScrolled: firstVisiable:"+firstVisiable+" lastVisiable:"+lastVisiable)

        if(firstVisiable != lastVisiable) {

            // Position 0 is excluded, so a change of heading is only checked between later rows.
            if (firstVisiable > 0 && lastVisiable > 0) {
                if (lastVisiable > firstVisiable) {
                    // Adapter positions are used directly as indexes into recomendation. This
                    // assumes the two lists line up one to one.
                    val heading1 = albumDetailList.data.body.recomendation?.get(firstVisiable)?.heading
                    val heading2 = albumDetailList.data.body.recomendation?.get(lastVisiable)?.heading

                    val source = "${MainActivity.source}_${MainActivity.subSource}"

                    // A row without a heading logs nothing. The comparison ignores case, so
                    // headings that differ only in case log nothing.
                    if (heading1 != null && heading2 != null && !heading1.equals(heading2, true)) {
                        fragment.uiScope.launch {
                            // The event is logged on every scroll callback while the two headings
                            // differ, so it can repeat.
                            fragment.logContentSwapEvent(source, lastVisiable.toString(), heading1, heading2!!)
                        }
                    }
                }
            }
        }
    }

    /** The audiobook (and video) page's form: reports a change of section through BaseFragment.callPageScrollEvent. */
    private fun onAudioBookScrolled(fragment: BaseFragment) {
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        CommonUtils.logDebugMessage(
            fragment.TAG,
            "onScrolled: firstVisiable:$firstVisible lastVisiable:$lastVisible"
        )
        // Position 0 is excluded, as is the -1 the layout manager returns when nothing is visible;
        // only a range of at least two rows passes.
        if (firstVisible != lastVisible && firstVisible > 0 && lastVisible > 0 && lastVisible > firstVisible) {
            // Layout positions are used directly as recommendation indexes, so the list and the
            // adapter must keep the same order.
            val firstHeading = albumDetailList.data.body?.recomendation?.get(firstVisible)?.heading
            val lastHeading = albumDetailList.data.body?.recomendation?.get(lastVisible)?.heading
            val source = MainActivity.sourceDetails + "_" + MainActivity.sourceSection
            // Report only when the visible range spans two different sections
            if (firstHeading != null && lastHeading != null && !firstHeading.equals(lastHeading, true)) {
                // The last visible position, as text, is reported together with both headings.
                BaseFragment.callPageScrollEvent(source, "" + lastVisible, firstHeading, lastHeading!!)
            }
        }
    }
}
