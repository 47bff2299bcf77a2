/*
 * Rebuilds the fragment's track list around one playable item, publishes it to PlaybackQueueHolder
 * and starts playback at index 0. invoke just calls run, so an instance can be passed where a
 * suspend CoroutineScope block is expected.
 */
package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.data.model.PlayableContentModel
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.utils.CommonUtils

class PlayableContentListCoroutine(
    private val fragment: PaytmInsiderDetailsFragment,
    private val model: PlayableContentModel?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    fun run() {
        if (fragment.isAdded && fragment.context != null) {
            val m = model
            if (m != null && !CommonUtils.checkFeatureEnabledDefault(fragment.requireContext(), m.data.head.headData.misc.explicit)) {
                CommonUtils.logDebugMessage("PlayableItem", m.data?.head?.headData?.id.toString())
                fragment.trackList = ArrayList()
                val listSize = fragment.playableItems!!.size
                // With playIndex 2 and five items, a match for model is added at playIndex 2 and
                // other items at 3 and 4 are added with a null model. Non-matching items at 0 to 2
                // are skipped.
                for (i in 0..<listSize) {
                    if (m.data?.head?.headData?.id == fragment.playableItems?.get(i)?.data?.id) {
                        fragment.addPlayableItem(m, fragment.playableItems, fragment.playIndex)
                    } else if (i > fragment.playIndex) {
                        fragment.addPlayableItem(null, fragment.playableItems, i)
                    }
                }
                BaseActivity.PlaybackQueueHolder.setTrackList(fragment.trackList)
                fragment.playerCallback?.let { playerHelper ->
                    playerHelper.startPlaying(0)
                }
            }
        }
    }
}
