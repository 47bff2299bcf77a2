/*
 * Handles scrubbing on a media3 TimeBar for MusicVideoDetailsFragment: the bar is disabled at
 * scrub start when seeking is not allowed, and each scrub stop, cancelled or not, refreshes the
 * fragment's skip buttons for that position.
 */
package com.ixtania.music.ui.main.view.fragment

import androidx.media3.ui.TimeBar
import com.ixtania.music.utils.CommonUtils

class MusicVideoSeekListener(private val myFragment: MusicVideoDetailsFragment) :
    TimeBar.OnScrubListener {
    override fun onScrubStop(
        timeBar: TimeBar,
        position: Long,
        canceled: Boolean,
    ) {
        myFragment.updateSkipButtons(position)
    }

    override fun onScrubStart(
        timeBar: TimeBar,
        position: Long,
    ) {
        if (!CommonUtils.isSeekAllowed()) {
            timeBar.setEnabled(false)
        }
    }

    override fun onScrubMove(
        timeBar: TimeBar,
        position: Long,
    ) {

    }
}
