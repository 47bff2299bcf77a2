package app.clicks

import android.app.KeyguardManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.ixtania.music.player.videoplayer.VideoPlayerActivity
import com.ixtania.music.utils.CommonUtils

/**
 * Pauses playback on screen off or while the keyguard is up, and resumes it otherwise.
 */
class ScreenStateReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        CommonUtils.logDebugMessage(
            "BroadcastReceiver-1",
            "VideoPlayerActivity-screenOnOffReceiver-$intent"
        )
        val action: String? = intent.action
        val myKM = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        if (action != null) {
            when (action) {
                // Screen off always pauses; screen on before unlock is done follows the keyguard
                // state.
                Intent.ACTION_SCREEN_OFF, Intent.ACTION_SCREEN_ON, Intent.ACTION_USER_PRESENT -> if (myKM.inKeyguardRestrictedInputMode() || action == Intent.ACTION_SCREEN_OFF) {
                    println("Screen off LOCKED")
                    val currentPlayer = VideoPlayerActivity.exoPlayer
                    // Does nothing when no player exists, because of the safe call.
                    currentPlayer?.pause()
                } else {
                    println("Screen off UNLOCKED")
                    val currentPlayer = VideoPlayerActivity.exoPlayer
                    currentPlayer?.play()
                }
            }
        }
    }
}
