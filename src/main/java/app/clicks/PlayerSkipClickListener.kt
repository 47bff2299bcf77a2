/*
 * Handles two player taps, chosen by the actionType given at construction. With 0 it starts a TV
 * login and then finishes the player. The login either goes out as broadcasts when MainActivity's
 * callOnTIVSLogin2 flag is set, or opens a web link routed into MainActivity. Any other value
 * skips the intro: it seeks past it, hides the skip button and sends an analytics event, dropping
 * any exception.
 */
package app.clicks

import app.analytics2.EventManager
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import broadcast.BroadcastSender
import com.ixtania.music.player.videoplayer.VideoPlayerActivity
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import app.analytics.event.VideoPlayerSkipIntroEvent
import app.util2.SnackbarHelper

class PlayerSkipClickListener(private val activity: VideoPlayerActivity, private val actionType: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionType) {
            ACTION_TV_LOGIN -> {
                if (MainActivity.callOnTIVSLogin2) {
                    val broadcastSender = BroadcastSender.getInstance(activity)
                    val intent = Intent("paytm_insider")
                    intent.putExtra("callOnStart", "alex")
                    broadcastSender.send(intent)
                    // The flag is rechecked after the first send, so the second broadcast on the
                    // same action, carrying the tvLogin extra, goes out only while the flag is
                    // still set.
                    if (MainActivity.callOnTIVSLogin2) {
                        val broadcastSender = BroadcastSender.getInstance(activity)
                        val intent = Intent("paytm_insider")
                        intent.putExtra("tvLogin", "alex")
                        broadcastSender.send(intent)
                    }
                } else {
                    val openLink = Uri.parse("https://www.tvlogin.example/tv_login?")
                    val intentWeb = CommonUtils.buildViewIntent(openLink)
                    // setClass makes the view intent explicit, so the link opens in MainActivity
                    // rather than wherever it would otherwise resolve.
                    intentWeb.setClass(activity, MainActivity::class.java)
                    activity.startActivity(intentWeb)
                }
                activity.finish()
            }

            else -> {
                try {
                    CommonUtils.logDebugMessage("asfasdfasfdsa", "9 " + activity.savedPosition)
                    // seekTo takes milliseconds. With no player the seek is skipped, but the skip
                    // button is still hidden.
                    VideoPlayerActivity.exoPlayer?.seekTo(activity.skipIntroEnd.toLong())
                    val skipIntroDuration =
                        activity.findViewById<LinearLayoutCompat>(R.id.video_player_skip_intro)
                    skipIntroDuration.visibility = View.INVISIBLE
                    val map: HashMap<String, String> = HashMap()
                    map["content_type_streaming"] =
                        SnackbarHelper.encode("" + activity.playlist[activity.currentIndex].data?.head?.headData?.type)
                    // The title is forced non-null, so a missing title throws. The seek and hide
                    // above still happen, but no event is sent.
                    map["Content Name"] = activity.playlist[activity.currentIndex].data?.head?.headData?.title!!
                    map["player_type"] = "Full Player"

                    CommonUtils.logDebugMessage("AUDIO", "SkipIntro$map")
                    val eventManager = EventManager.getInstance()
                    eventManager!!.sendEvent(VideoPlayerSkipIntroEvent(map))
                } catch (e: Exception) {
                }
            }
        }
    }

    companion object {
        private const val ACTION_TV_LOGIN = 0
    }
}
