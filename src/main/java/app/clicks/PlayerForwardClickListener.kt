/*
 * Handles two player taps, chosen by the actionType given at construction. With 0 it sends a
 * back-tapped analytics event and then leaves through the activity's back handling. Any other
 * value rebuilds the activity's shared bitrateList from the player's current track selection,
 * storing the selector in downloadManager2 along the way. It opens the quality options only when
 * at least one bitrate was found. Exceptions in either path are dropped without logging.
 */
package app.clicks

import app.analytics2.EventManager
import android.view.View
import androidx.media3.common.C
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import com.ixtania.music.player.videoplayer.VideoPlayerActivity
import com.ixtania.music.utils.CommonUtils
import app.analytics.event.VideoPlayerBackTappedEvent
import app.util2.SnackbarHelper

class PlayerForwardClickListener(private val activity: VideoPlayerActivity, private val actionType: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionType) {
            ACTION_BACK -> {
                try {
                    var map: MutableMap<String, String> = HashMap()
                    map["content_type_streaming"] =
                        SnackbarHelper.encode("" + activity.playlist[activity.currentIndex].data?.head?.headData?.type)
                    map["player_type"] = "Full Player"

                    CommonUtils.logDebugMessage("TAG", "videoplayerforward$map")
                    val eventManager = EventManager.getInstance()
                    eventManager!!.sendEvent(VideoPlayerBackTappedEvent(map))
                } catch (e: Exception) {
                }
                // This call is outside the try, so the player still goes back when building or
                // sending the event fails.
                activity.onBackPressed()
            }

            else -> try {
                // The list is cleared first so it holds only the current stream's bitrates; the
                // early return below leaves it empty.
                activity.bitrateList.clear()
                // A null player gives null and the return below. A selector that is not a
                // DefaultTrackSelector makes the cast throw, and the catch drops that exception.
                activity.downloadManager2 = VideoPlayerActivity.exoPlayer?.trackSelector as DefaultTrackSelector?
                if (activity.downloadManager2 == null) return
                // When this is null nothing is scanned, the list stays empty and no options load.
                val mappedTrackInfo = activity.downloadManager2!!.currentMappedTrackInfo
                val bitrateList = activity.bitrateList
                if (mappedTrackInfo != null) {
                    // Only tracks from video renderers are scanned when the stream has video; a
                    // stream without video (audio only) lists its other tracks' bitrates.
                    val hasVideo = (0..<mappedTrackInfo.rendererCount).any {
                        mappedTrackInfo.getRendererType(it) == C.TRACK_TYPE_VIDEO && mappedTrackInfo.getTrackGroups(it).length > 0
                    }
                    for (i in 0..<mappedTrackInfo.rendererCount) {
                        // Example: with video, audio and text renderers and video groups present,
                        // only the video renderer is scanned. With only audio and text renderers,
                        // both are scanned.
                        if (hasVideo && mappedTrackInfo.getRendererType(i) != C.TRACK_TYPE_VIDEO) continue
                        val trackGroups = mappedTrackInfo.getTrackGroups(i)
                        for (groupIndex in 0..<trackGroups.length) {
                            val group = trackGroups[groupIndex]
                            CommonUtils.logDebugMessage(
                                "TAG",
                                "trackGroups: $trackGroups"
                            )
                            val groupSize = group.length
                            val formats = Array(groupSize) { group.getFormat(it) }
                            for (trackIndex in 0..<groupSize) {
                                // A format counts if it has a sample MIME type or, lacking that,
                                // codecs. Both branches add the same bitrate, and formats with
                                // neither are skipped. Equal bitrates from different tracks each
                                // get their own entry.
                                if (formats[trackIndex] != null && formats[trackIndex]!!.sampleMimeType != null) {
                                    CommonUtils.logDebugMessage(
                                        "TAG",
                                        "videoQualitySettings format:" + formats[trackIndex]
                                    )
                                    bitrateList.add(formats[trackIndex]!!.bitrate)
                                } else if (formats[trackIndex] != null && formats[trackIndex]!!.codecs != null) {
                                    CommonUtils.logDebugMessage(
                                        "TAG",
                                        "videoQualitySettings format:" + formats[trackIndex]
                                    )
                                    bitrateList.add(formats[trackIndex]!!.bitrate)
                                }
                            }
                        }
                    }
                }

                CommonUtils.logDebugMessage("TAG", "videoQualitySettings: $bitrateList")
                // Options load only when something was collected; with nothing collected, the tap
                // only clears the list and stores the selector.
                if (bitrateList.size > 0) {
                    activity.loadQualityOptions()
                }
            } catch (e: Exception) {
            }
        }
    }

    companion object {
        private const val ACTION_BACK = 0
    }
}
