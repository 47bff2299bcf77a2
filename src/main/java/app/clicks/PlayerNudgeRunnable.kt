/*
 * Runs one of two player nudge actions picked by type: type 0 posts c0_2(activity, 13) to the main
 * looper after 2000 ms, and any other type hides the nudge layout.
 */
package app.clicks

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import androidx.activity.c0_2
import com.ixtania.music.player.videoplayer.VideoPlayerActivity
import com.ixtania.myplay.activity.R

class PlayerNudgeRunnable(
    val activity: VideoPlayerActivity,
    val type : Int
) : Runnable {
    override fun run() {
        when(type){
            0->{
                val currentPlayer = VideoPlayerActivity.exoPlayer
                Handler(Looper.getMainLooper()).postDelayed(c0_2(activity, 13), 2000)
            }
            else->{
                // Skipped once the activity is finishing.
                if (!activity.isFinishing) {
                    (activity.findCachedViewById(R.id.llPlayerNudge) as LinearLayout).setVisibility(View.GONE)
                }
            }

        }
    }
}
