/*
 * Ties a short's seek bar to its player: pressing the scrubber cancels all queued handler work,
 * moving it hides the loader, and releasing it seeks unless cancelled, resyncs the bar and reports
 * code 17 to the adapter.
 */
package app.shorts

import android.view.View
import androidx.media3.ui.TimeBar
import com.ixtania.music.data.model.PlaylistModel

class SeekBarListener(
    private val track: PlaylistModel.Data.Body.Row.Season.SeasonData.Misc.Track,
    private val holder: ShortsAdapter.ShortViewHolder,
    private val owner : ShortsAdapter
) : TimeBar.OnScrubListener {
    override fun onScrubStart(timeBar: TimeBar, position: Long) {
        owner.handler.removeCallbacksAndMessages(null)
    }

    override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
        owner.handler.removeCallbacksAndMessages(null)
        // A cancelled scrub snaps back to the player's position, e.g. cancelled at 5000 ms while
        // playing at 12000 ms shows 12000.
        val target = if (canceled) track.data.prePlayer?.currentPosition ?: position else position
        if (!canceled) track.data.prePlayer?.seekTo(position)
        track.data.prePlayer?.let {
            holder.binding.seekBar.setBufferedPosition(it.bufferedPosition)
        }
        holder.binding.seekBar.setPosition(target)
        owner.onItemClick(17, track, null)
    }

    override fun onScrubMove(timeBar: TimeBar, position: Long) {
        holder.binding.loader.visibility = View.GONE
    }
}
