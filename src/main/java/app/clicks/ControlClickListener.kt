/*
 * Handles two player controls chosen by the constructor's type: type 0 opens the system audio
 * effect control panel for this package, and any other value rewinds ten seconds. The rewind path
 * reads the activity's video player, playlist and current index, refreshes the skip buttons and
 * reports an analytics event through a shared event manager created on first use. Exceptions
 * inside either path are caught and printed rather than passed on.
 */
package app.clicks

import android.content.Intent
import android.media.audiofx.AudioEffect
import android.view.View
import app.analytics.event.VideoPlayerSkipBackwardEvent
import app.analytics2.EventManager
import app.util2.SnackbarHelper
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.player.videoplayer.VideoPlayerActivity
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R

class ControlClickListener(

    val activity: VideoPlayerActivity,
    val type: Int
) : View
.OnClickListener {

   override fun onClick(view: View) {
    when(type){
        0->{
            VideoPlayerActivity.exoPlayer
            try {
                val player = VideoPlayerActivity.exoPlayer
                player?.A0(NoOpPlayerListener())
                val intent = Intent(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL)
                intent.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, activity.noValue)
                intent.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, activity.getPackageName())
                if (activity.intent.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivityForResult(intent, activity.maxRetries)
                } else {
                    // With no matching handler a neutral toast is shown instead of launching the
                    // panel.
                    CommonUtils.showMessageToast(
                        activity, MessageModel(
                            activity.getString(R.string.general_str_8), MessageType.NEUTRAL, true
                        )
                    )

                }
            } catch (e: Exception) {
                // Any launch failure gives the same neutral toast as the no-handler case.
                e.printStackTrace()
                CommonUtils.showMessageToast(
                    activity, MessageModel(
                        activity.getString(R.string.general_str_8), MessageType.NEUTRAL, true
                    )
                )
            }
        }
        else->{
            val currentPlayer = VideoPlayerActivity.exoPlayer
            try {
                CommonUtils.logDebugMessage(
                    "asfasdfasfdsa", "7 " + activity.savedPosition
                )
                val videoPlayer = activity.videoPlayer
                if (videoPlayer != null) {
                    // Seeks 10000 ms back from the current position; at 4000 ms the target passed
                    // on is -6000, with no clamping here.
                    videoPlayer.seekTo(videoPlayer.getCurrentPosition() - 10000)
                }
                // The !! throws when there is no video player; the catch below then skips the
                // analytics event, but the closing message still shows.
                activity.updateSkipButtons(activity.videoPlayer?.getCurrentPosition()!!)
                val interactedClickParam: HashMap<String, String> = HashMap<String, String>()
                interactedClickParam["player_type"] = "Full Player"
                // Prefixing with an empty string turns a missing type into the text null before
                // conversion.
                interactedClickParam["content_type_streaming"] = SnackbarHelper.toContentType(
                    "" + activity.playlist[activity.currentIndex].data?.head?.headData
                        ?.type
                )
                // Episodes are numbered from one, so index 0 gives "Episode 1 - " plus the title;
                // a missing title throws and the event is not sent.
                interactedClickParam["Content Name"] =
                    "Episode ${activity.currentIndex + 1} - " + activity.playlist[activity.currentIndex].data?.head?.headData
                        ?.title!!
                interactedClickParam["Content ID"] =
                    activity.playlist[activity.currentIndex].data?.head?.headData
                        ?.id!!
                interactedClickParam["rewind_by"] = "10 Seconds"
                // Read after the seek, so it reports the rewound position.
                interactedClickParam["current_playback_time"] = SnackbarHelper.toPlaybackTime(
                    activity.videoPlayer?.getCurrentPosition()!!
                )
                interactedClickParam["duration"] =
                    SnackbarHelper.toPlaybackTime(activity.videoPlayer?.getDuration()!!)
                CommonUtils.logDebugMessage("TAG", "videobackword" + interactedClickParam)
                // Create the shared event manager on first use
                if (EventManager.instance == null) {
                    EventManager.instance = EventManager()
                }
                (EventManager.instance as EventManager).sendEvent(
                    VideoPlayerSkipBackwardEvent(
                        hashMap = interactedClickParam
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Sits outside the try, so the message shows even when the rewind or the reporting
            // failed.
            activity.showResizeModeMessage(activity.getString(R.string.videoplayer_str_3))

        }

    }
}


}
