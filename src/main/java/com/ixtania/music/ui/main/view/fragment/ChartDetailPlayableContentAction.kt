/*
 * Builds a play queue on the chart detail screen from a loaded playable item and starts it.
 * Nothing happens if the fragment is detached, the model is null or the explicit check fails.
 * Otherwise the matching row and every later row are queued, passed to BaseActivity and played
 * from index 0.
 */
package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.data.model.PlayableContentModel
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.utils.CommonUtils

suspend fun ChartDetailPlayableContentAction(
    chartDetail: ChartDetailFragment, model: PlayableContentModel?) {
    if (!chartDetail.isAdded || chartDetail.context == null) {
        return
    }
    // Once model is non-null, a null data, head, headData or misc throws here.
    if (model != null && !CommonUtils.checkFeatureEnabledDefault(chartDetail.requireContext(), model.data!!.head!!.headData!!.misc!!.explicit))
        {
        CommonUtils.logDebugMessage("PlayableItem", "setPlayableContentListData id:" + model.data?.head?.headData?.id)
        CommonUtils.logDebugMessage("PlayableItem", "setSongLyricsData setPlayableContentListData" + model.data?.head?.headData?.misc?.sl?.lyric?.link)
        chartDetail.trackList = ArrayList()
        for (x in chartDetail.playlistRows?.indices!!) {
            if (model.data?.head?.headData?.id == chartDetail.playlistRows?.get(x)?.data?.id) {
                chartDetail.addTrack(
                    model,
                    chartDetail.playlistRows,
                    ChartDetailFragment.selectedPosition)
            } else if (x > ChartDetailFragment.selectedPosition) {
                chartDetail.addTrack(
                    null,
                    chartDetail.playlistRows,
                    x)
            }
        }
        BaseActivity.setTrackList(chartDetail.trackList)
        chartDetail.tracksViewModel.startPlayback(0)
    }
}
