/*
 * Reacts to a player state change. When the fragment has a context, it first suspends on
 * awaitPlayerState with the current state. Then, in a MainActivity with a non-empty queue, it
 * hides and re-shows the mini player unless the current fragment is a queue or song detail screen.
 */
package com.ixtania.music.ui.main.view.fragment

import app.util2.SnackbarHelper
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils

class SwipablePlayerStateCoroutine(private val fragment: SwipablePlayerViewFragment) {
    suspend fun run() {
        val context = fragment.context
        if (context != null) {
            val currentState = fragment.currentState
            // The activity check below runs after this returns, and also runs when the context was
            // null.
            fragment.awaitPlayerState(currentState)
        }

        val activity = fragment.activity
        // The is-check makes the later casts to MainActivity succeed.
        if (activity != null && activity is MainActivity) {
            if ((fragment.activity as MainActivity).queueSize > 0) {
                // Classes are compared by simple name, ignoring case. If getCurrentFragment
                // returns null, the chain yields null, equals gives false, and the negation lets
                // the branch go on.
                if (!(SnackbarHelper.getCurrentFragment(
                        fragment.requireContext()
                    )?.javaClass?.simpleName.equals(QueueFragment().javaClass.simpleName, ignoreCase = true))
                ) {
                    if (!(SnackbarHelper.getCurrentFragment(
                            fragment.requireContext()
                        )?.javaClass?.simpleName.equals(SongDetailFragment().javaClass.simpleName, ignoreCase = true))
                    ) {
                        CommonUtils.logDebugMessage(
                            "onPlayerStateChanged",
                            "onPlayerStateChanged-hideMiniPlayer"
                        )
                        (fragment.activity as MainActivity).hideMiniPlayer()
                        (fragment.activity as MainActivity).showMiniPlayer()
                    }
                }
            }
        }
    }
}
