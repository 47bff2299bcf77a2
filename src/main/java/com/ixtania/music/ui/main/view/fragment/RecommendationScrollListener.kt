package com.ixtania.music.ui.main.view.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixtania.music.data.model.PlaylistDynamicModel
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils
import kotlinx.coroutines.launch

class RecommendationScrollListener(private var layoutManager: LinearLayoutManager, private var fragment: AlbumDetailFragment, private var albumDetailList: PlaylistDynamicModel): RecyclerView.OnScrollListener() {


    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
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

                    // If heading1 is null the !! throws. The comparison ignores case, so headings
                    // that differ only in case log nothing.
                    if (!heading1!!.equals(heading2, true)) {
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


}
