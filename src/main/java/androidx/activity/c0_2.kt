package androidx.activity

import app.clicks.PlayerNudgeRunnable
import com.ixtania.music.player.videoplayer.VideoPlayerActivity
import features.FeatureStarter

/**
 * A posted step under its R8 name: [kind] 10 starts the app-event feature for the app id
 * [target]; 13 hides the video player's nudge (posted 2 s after it showed).
 */
class c0_2(private val target: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            10 -> FeatureStarter.instance.start(target as String?)
            13 -> PlayerNudgeRunnable(target as VideoPlayerActivity, 1).run()
        }
    }
}
