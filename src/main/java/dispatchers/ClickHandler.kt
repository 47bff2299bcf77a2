package dispatchers

import android.view.View
import androidx.media3.common.C
import com.ixtania.music.data.model.Quality
import com.ixtania.music.data.model.VideoQuality
import com.ixtania.music.player.videoplayer.VideoQualitySelectBottomSheetFragment
import com.ixtania.music.ui.main.view.fragment.MusicVideoDetailsFragment

/**
 * A click the screens hand over with its kind (no file of the first commit holds this
 * dispatcher): 14, the music video page's settings, lists the stream's qualities (Auto, then
 * each bitrate of the playing video, lowest first) in the quality sheet.
 */
class ClickHandler(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            14 -> {
                val fragment = target as MusicVideoDetailsFragment
                val qualities = arrayListOf(VideoQuality(0, Int.MAX_VALUE, "", Quality.AUTO.qualityName))
                val bitrates = fragment.exoPlayer?.currentTracks?.groups.orEmpty()
                    .filter { it.type == C.TRACK_TYPE_VIDEO }
                    .flatMap { group -> (0 until group.length).map { group.getTrackFormat(it).bitrate } }
                for (bitrate in bitrates.filter { it > 0 }.distinct().sorted()) {
                    qualities.add(VideoQuality(qualities.size, bitrate, "$bitrate", "${bitrate / 1000} kbps"))
                }
                VideoQualitySelectBottomSheetFragment(qualities, fragment)
                    .show(fragment.childFragmentManager, "VideoQualitySelectBottomSheetFragment")
            }
        }
    }
}
