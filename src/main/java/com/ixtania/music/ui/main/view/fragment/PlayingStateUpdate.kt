/*
 * When the shared playing flag is true, refreshes the fragment's playback controls according to
 * the activity's player state and redraws the adapter rows at the last and current playing
 * indices. When the flag is false, it only logs.
 */
package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils
import kotlin.jvm.internal.Ref

class PlayingStateUpdate(
  private val state: Ref.BooleanRef,
  private val fragment: ChartDetailFragment,
) {
  suspend fun invokeSuspend() {
    val isPlaying = state.element
    CommonUtils.logDebugMessage(
      "isCurrentContentPlayingFromThis", "isCurrentContentPlayingFromThis-6-${isPlaying}"
    )
    if (isPlaying) {
      if (fragment.activity != null) {
        // Only player mode 1 refreshes the playback UI with false
        if ((fragment.requireActivity() as MainActivity).getPlayerState() == 1) {
          fragment.updatePlaybackUi(false)
        } else if ((fragment.requireActivity() as MainActivity).getPlayerState() == 2) {
          fragment.updatePlaybackUi(true)
        } else {
          fragment.updatePlaybackUi(true)
        }
      }

      if (fragment.adapter != null) {
        CommonUtils.logDebugMessage(
          "isCurrentPlaying",
          "DetailChartAdapter-lastPlayingContentIndex-${fragment.lastPlayingIndex}-currentPlayingContentIndex-${fragment.currentPlayingIndex}"
        )
        // Redrawing the last index and then the current one refreshes both rows; equal indices
        // just redraw one row twice.
        fragment.adapter?.notifyItemChanged(fragment.lastPlayingIndex)
        fragment.adapter?.notifyItemChanged(fragment.currentPlayingIndex)
      }
      CommonUtils.logDebugMessage(
        "isCurrentContentPlayingFromThis", "isCurrentContentPlayingFromThis-7-${isPlaying}"
      )
    }
  }
}
