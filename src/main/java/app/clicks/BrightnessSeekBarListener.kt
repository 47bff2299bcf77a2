/*
 * Turns brightness seek bar movement into the activity window's screen brightness and keeps the
 * screen on while doing so. Each progress change rewrites the window's layout params at once;
 * touch start and stop are ignored.
 */
package app.clicks

import android.view.WindowManager
import android.widget.SeekBar
import com.ixtania.music.player.videoplayer.VideoPlayerActivity
import com.ixtania.music.utils.CommonUtils

class BrightnessSeekBarListener(val activity: VideoPlayerActivity) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(
        seekBar: SeekBar,
        progress: Int,
        fromUser: Boolean
    ) {
        val TAG = "TAG"
        CommonUtils.logDebugMessage(TAG, "sbBrightness: " + progress)
        val currentPlayer = VideoPlayerActivity.exoPlayer
        // Scales progress by 255, so a progress of 255 gives full brightness 1.0 and 128 gives
        // about 0.50.
        val brightness: Float = progress / 255.0f
        val lp: WindowManager.LayoutParams = activity.window.getAttributes()
        CommonUtils.logDebugMessage(TAG, "initBrightnessTouch: $brightness")
        // Keep-screen-on is added to the existing window flags.
        lp.flags = lp.flags or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        lp.screenBrightness = brightness
        activity.window.setAttributes(lp)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}
    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
