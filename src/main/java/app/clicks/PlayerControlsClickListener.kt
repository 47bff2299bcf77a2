/*
 * Handles taps on full-screen player controls, with the branch fixed by the actionType given at
 * construction. A value of 0 only hides the nudge layout. Any other value leaves locked mode: it
 * sets controlsMode to 2, shows the header, center, bottom, slider and maximize views, hides the
 * unlock view, and then sends a lock-tapped analytics event marked "unlock". All of that second
 * path sits in one try block whose exceptions are dropped, so a failure silently skips every step
 * after it.
 */
package app.clicks

import app.analytics2.EventManager
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.ixtania.music.player.videoplayer.VideoPlayerActivity
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import app.analytics.event.VideoPlayerLockTappedEvent
import app.util2.SnackbarHelper

class PlayerControlsClickListener(private val activity: VideoPlayerActivity, private val actionType: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionType) {
            ACTION_NUDGE -> {
                activity.findViewById<LinearLayout>(R.id.llPlayerNudge).visibility = View.GONE
            }

            else -> {
                try {
                    activity.controlsMode = 2
                    activity.findViewById<RelativeLayout>(R.id.rlCenterControll).visibility =
                        View.VISIBLE
                    activity.findViewById<LinearLayout>(R.id.brightness_slider_container).visibility =
                        View.VISIBLE
                    activity.findViewById<LinearLayout>(R.id.volume_slider_container).visibility =
                        View.VISIBLE
                    activity.findViewById<RelativeLayout>(R.id.rlBottomControll).visibility =
                        View.VISIBLE
                    activity.findViewById<ImageView>(R.id.iv_miniMaximizeButton).visibility =
                        View.VISIBLE
                    activity.findViewById<RelativeLayout>(R.id.head).visibility = View.VISIBLE
                    // INVISIBLE rather than GONE keeps the unlock view's space in the layout.
                    activity.findViewById<RelativeLayout>(R.id.rlUnLock).visibility = View.INVISIBLE
                    var eventValue: MutableMap<String, String> = HashMap()
                    eventValue["Action"] = "unlock"
                    // The type is joined to an empty string, so a null anywhere in the data chain
                    // is sent as the encoded text "null". A bad currentIndex throws here, after
                    // the views have already changed, so the controls show but no event is sent.
                    eventValue["content_type_streaming"] = SnackbarHelper.encode(
                        "" + activity.playlist[activity.currentIndex].data?.head?.headData?.type
                    )
                    eventValue["player_type"] = "Full Player"

                    CommonUtils.logDebugMessage("TAG", "videoPlayunlock$eventValue")
                    val eventManager = EventManager.getInstance()
                    eventManager!!.sendEvent(VideoPlayerLockTappedEvent(eventValue))
                } catch (e: Exception) {
                }
            }
        }
    }

    companion object {
        private const val ACTION_NUDGE = 0
    }
}
