/*
 * Rebuilds the play queue of the my-mix screen from a playable content model and plays from the
 * first track. Nothing happens for a null model, or when CommonUtils.checkFeatureEnabledDefault
 * returns true for the model's explicit flag.
 */
package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.data.model.PlayableContentModel
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.utils.CommonUtils

fun MyMixDetailFragment.updatePlayableContentList(model: PlayableContentModel?) {
    model?.let {
        if (!CommonUtils.checkFeatureEnabledDefault(requireContext(), model.data.head.headData.misc.explicit)) {
            CommonUtils.logDebugMessage("PlayableItem",model?.data?.head?.headData?.id.toString())
            tracks = arrayListOf()
            // The matching row is added with the model at the selected index, rows after the selected index without it
            (0 until rows!!.size).forEachIndexed { index, position ->
                if(model?.data?.head?.headData?.id == rows?.get(index)?.data?.id){
                    buildPlayableContentList(model, rows, MyMixDetailFragment.selectedRowIndex)
                }else if(index > MyMixDetailFragment.selectedRowIndex){
                    buildPlayableContentList(null, rows, index)
                }
            }
            BaseActivity.setQueue(tracks)
            tracksViewModel.play(0)
        }
    }
}
