/*
 * Acts on the shared isContentPlaying flag left by the earlier step. When the flag is true, it
 * sets the fragment's playing state from MainActivity's player mode, then notifies the current and
 * previous rows and calls refreshPlayState. The flag is passed to appendAndLog on entry and to
 * p0_2.w at the end of the true branch. When the flag is false, nothing else runs.
 */
package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.ui.base.RemoteConfigComponent
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils
import kotlin.jvm.internal.Ref

/**
 * Second coroutine step of PlaylistDetailFragmentDynamic.checkAllContentDownloadedOrNot:
 * when the content is playing, updates the play state from the player mode and refreshes the rows.
 */
class PlaylistPlayingStateUpdate(
    private val isContentPlaying: Ref.BooleanRef,
    private val fragment: PlaylistDetailFragmentDynamic
) {
    operator fun invoke() {
        RemoteConfigComponent.appendAndLog(
            StringBuilder("isCurrentContentPlayingFromThis-6-"),
            isContentPlaying.element,
            CommonUtils,
            "isCurrentContentPlayingFromThis"
        )
        if (isContentPlaying.element) {
            // requireActivity throws when the fragment is detached, so this check guards it. The
            // cast throws ClassCastException if the host is not MainActivity.
            if (fragment.activity != null) {
                // Player mode 1 gives updatePlayingState(false). Mode 2 and every other value give
                // true, so only mode 1 differs.
                if ((fragment.requireActivity() as MainActivity).getPlayerMode() == 1) fragment.updatePlayingState(
                    false
                ) else if ((fragment.requireActivity() as MainActivity).getPlayerMode() == 2) fragment.updatePlayingState(
                    true
                ) else fragment.updatePlayingState(
                    true
                )
            }
            // This block depends only on the adapter, so the rows are refreshed even when the
            // activity check above was skipped.
            if (fragment.adapter != null) {
                // Both positions are notified, and when currentPosition equals previousPosition
                // the same row gets two calls.
                fragment.adapter?.notifyItemChanged(fragment.currentPosition)
                fragment.adapter?.notifyItemChanged(fragment.previousPosition)
                fragment.refreshPlayState()
            }
            androidx.lifecycle.p0_2.w(
                StringBuilder("isCurrentContentPlayingFromThis-7-"),
                isContentPlaying.element,
                "isCurrentContentPlayingFromThis"
            )
        }
    }
}
