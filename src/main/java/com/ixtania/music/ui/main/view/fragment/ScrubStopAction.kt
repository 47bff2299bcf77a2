package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.ui.main.view.activity.MainActivity

/**
 * Handles the action when user stops scrubbing/seeking in the player.
 * Extracted from onScrubStop().
 */
class ScrubStopAction(
    private val position: Long,
    private val fragment: SwipablePlayerViewFragment
) {
    fun execute() {
        // Seeking happens only when hosted by MainActivity; otherwise the scrub is ignored.
        if (fragment.activity != null && fragment.activity is MainActivity) {
            val mainActivity = fragment.activity as MainActivity
            mainActivity.player?.g(position)
            // The shared player is moved to the same position only when o1() holds.
            BaseFragment.sharedPlayer?.let {
                if (it.o1()) {
                    // 5: seek within the current media item
                    BaseFragment.sharedPlayer?.h1(5, position)
                }
            }
        }
    }
}
