package app.shorts

import android.view.View
import com.ixtania.music.data.model.PlaylistModel

/**
 * The play/pause button of a short: pauses a playing short or plays a paused one, and tells the
 * list (click code 11 paused, 10 playing) so that settling on it again keeps that state.
 */
class PlayPauseClickListener(
    private val track: PlaylistModel.Data.Body.Row.Season.SeasonData.Misc.Track,
    private val holder: ShortsAdapter.ShortViewHolder,
    private val owner: ShortsAdapter
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val player = track.data.prePlayer ?: return
        if (player.isPlaying) {
            player.pause()
            holder.binding.pauseImg.visibility = View.VISIBLE
            owner.onItemClick(11, track, null)
        } else {
            player.play()
            holder.binding.pauseImg.visibility = View.GONE
            owner.onItemClick(10, track, null)
        }
    }
}
