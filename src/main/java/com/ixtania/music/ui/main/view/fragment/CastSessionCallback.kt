/*
 * Moves playback between the fragment's local ExoPlayer and a Cast player as Cast sessions start
 * and end. State lives in BaseFragment's shared fields: castTracker points at this fragment while
 * a session is up, and castPlayer holds a single CastPlayer that is reused on later sessions until
 * a session end releases it.
 */
package com.ixtania.music.ui.main.view.fragment

import androidx.media3.cast.CastPlayer
import androidx.media3.cast.SessionAvailabilityListener
import com.google.android.gms.cast.framework.CastContext
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.utils.CommonUtils

class CastSessionCallback(private val fragment: MusicVideoDetailsFragment) : SessionAvailabilityListener {

    // Cast session became available: switch playback to the cast player
    override fun onCastSessionAvailable() {
        CommonUtils.logDebugMessage(fragment.TAG, "onCastSessionAvailable: ")
        BaseFragment.castTracker = fragment
        val castTracker = BaseFragment.castPlayer
        if (castTracker != null) {
            fragment.setCurrentPlayer(castTracker)
        } else {
            // When no player exists yet, one is built from the shared CastContext; if
            // getSharedInstance returns null, castPlayer stays null and the current player is left
            // unchanged.
            val castContext = CastContext.getSharedInstance()
            BaseFragment.castPlayer = if (castContext != null) CastPlayer(castContext) else null
            BaseFragment.resetCastPlayer = false
            BaseFragment.castPlayer?.let {
                fragment.setCurrentPlayer(it)
            }
        }
    }

    // Cast session ended: go back to the local player and release the cast player
    override fun onCastSessionUnavailable() {
        CommonUtils.logDebugMessage(fragment.TAG, "onCastSessionUnavailable: ")
        BaseFragment.castTracker = null
        CommonUtils.logDebugMessage("pipMode", "MusicVideoDetailsFragment-setUpChormeCastpausePlayer-onCastSessionUnavailable-pausePlayer-called")
        fragment.exoPlayer?.let {
            fragment.setCurrentPlayer(it)
        }

        // The release runs only while the fragment has an activity; nulling castPlayer afterwards
        // makes the next available session build a new CastPlayer instead of reusing a released
        // one.
        fragment.activity?.let {
            val baseActivity = it as BaseActivity
            BaseFragment.castPlayer?.let { castTracker ->
                castTracker.setSessionAvailabilityListener(null)
                castTracker.release()
                BaseFragment.castPlayer = null
            }
        }
    }
}
