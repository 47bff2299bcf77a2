/*
 * Maps a SeekBar's position to the volume of the MusicVideoDetailsFragment's player. Touch start
 * and stop are ignored.
 */
package com.ixtania.music.ui.main.view.fragment

import android.widget.SeekBar
import com.ixtania.music.utils.CommonUtils

class SeekBarProgressListener(private val fragment: MusicVideoDetailsFragment) :
    SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Float division assumes a 0..100 range, so progress 40 gives 0.4. Every change, whether
        // from the user or from code, is applied.
        val seekPercentage = progress / 100.0f
        CommonUtils.logDebugMessage("TAG", "onProgressChanged: $seekPercentage")
        // Hand the bar position to the player as a 0..1 fraction
        fragment.player?.volume = seekPercentage
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {

    }
}
