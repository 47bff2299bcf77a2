/*
 * Maps seek bar progress to the activity window's brightness, writing each change back to the
 * window immediately.
 */
package com.ixtania.music.ui.main.view.fragment

import android.widget.SeekBar
import com.ixtania.music.utils.CommonUtils

class BrightnessSeekBarListener(
    val fragment: MusicVideoDetailsFragment
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Divides by 255, so progress 255 gives 1.0 and progress 51 gives 0.2.
        val brightnessLevel = progress / 255f
        val layoutParams = fragment.requireActivity().window.attributes
        CommonUtils.logDebugMessage("TAG", "initBrightnessTouch: $brightnessLevel")
        // keep the screen on
        layoutParams.flags = layoutParams.flags or 128
        layoutParams.screenBrightness = brightnessLevel
        // Reassigning the attributes is what applies the edited copy to the window.
        fragment.requireActivity().window.attributes = layoutParams
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
