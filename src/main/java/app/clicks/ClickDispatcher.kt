package app.clicks

import android.view.View
import com.ixtania.music.ui.base.BaseActivity

/**
 * The mini player's clicks by kind (SetPlayerTypeCoroutine sets it). Kind 1: the forward control,
 * shown in place of next for player type 2, skips ahead in the playing track.
 */
class ClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            1 -> (target as BaseActivity).player?.seekForward()
        }
    }
}
