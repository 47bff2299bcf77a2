/*
 * When invoked with its shared flag set, updates a MyMixDetailFragment's play/pause state from the
 * host MainActivity's play mode and has playbackHelper refresh the items at lastPlayingIndex and
 * currentPlayingIndex. The flag is read from a Ref.BooleanRef at call time, so a change made
 * through the shared ref after construction is seen; when the flag is false, only the first
 * builder call runs.
 */
package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.ui.base.RemoteConfigComponent
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils
import kotlin.jvm.internal.Ref

internal class PlayingStateUpdateCoroutine(
    private val state: Ref.BooleanRef,
    private val fragment: MyMixDetailFragment) {
    operator fun invoke() {
        RemoteConfigComponent.appendBoolAndLog(StringBuilder(
            "isCurrentContentPlayingFromThis-6-"
        ), state.element, CommonUtils, "isCurrentContentPlayingFromThis")
        // Nothing below runs when the flag is false, including the second builder call.
        if ((state.element)) {
            // getActivity guards requireActivity, which throws IllegalStateException when the
            // fragment is not attached; a detached fragment skips the play/pause update but still
            // gets the item refresh.
            if (fragment.getActivity() != null) {
                // Mode 1 passes false; mode 2 and every other mode pass true, so the two later
                // branches make the same call.
                if (((fragment.requireActivity() as MainActivity).getPlayMode() == 1)) {
                    fragment.playPauseStatusChange(false)
                } else if (((fragment.requireActivity() as MainActivity).getPlayMode() == 2)) {
                    fragment.playPauseStatusChange(true)
                } else {
                    fragment.playPauseStatusChange(true)
                }
            }

            if (fragment.playbackHelper != null) {
                com.ixtania.music.ui.base.LogBuilderHelper.appendIntAndLog(
                    StringBuilder(
                        "DetailChartAdapter-lastPlayingContentIndex-"
                    ).append(fragment.lastPlayingIndex)
                        .append("-currentPlayingContentIndex-"),
                    fragment.currentPlayingIndex,
                    "isCurrentPlaying"
                )
                // When both indices are equal, the same item is notified twice.
                fragment.playbackHelper?.notifyItemChanged(fragment.lastPlayingIndex)
                fragment.playbackHelper?.notifyItemChanged(fragment.currentPlayingIndex)
            }
            androidx.lifecycle.p0_2.w(
                StringBuilder(
                    "isCurrentContentPlayingFromThis-7-"
                ), state.element, "isCurrentContentPlayingFromThis"
            )
        }
    }

}
