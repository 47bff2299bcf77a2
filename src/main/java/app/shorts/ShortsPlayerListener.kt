/*
 * Drives a short's UI from its player. When playback starts it syncs the seek bar and begins a
 * once-a-second ProgressUpdater loop on the adapter's handler; when it stops it only swaps the
 * animation. On the ended state it records the final position as duration, marks the track
 * finished, clears the handler, then either passes a trailer to the adapter and detaches,
 * autoplays onward, or rewinds. AdUnitProvider.isShortPlaying mirrors playback for other code.
 */
package app.shorts

import android.view.View
import app.data.preference.SharedPrefHelper
import app.util2.AdUnitProvider
import com.ixtania.music.data.model.PlaylistModel
import com.ixtania.music.ui.main.view.fragment.shorts.ShortsFragment
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import androidx.media3.common.Player

/**
 * Player callbacks for one short: whether it plays (onIsPlayingChanged) and its state
 * (onPlaybackStateChanged); the player's other callbacks keep their defaults.
 */
class ShortsPlayerListener (
    private val track: PlaylistModel.Data.Body.Row.Season.SeasonData.Misc.Track,
    private val holder: ShortsAdapter.ShortViewHolder,
    private val owner: ShortsAdapter
) : Player.Listener {
    /**
     * repeatMode here is the player's is-playing flag.
     */
    override fun onIsPlayingChanged(repeatMode: Boolean) {
        if (repeatMode) {
            AdUnitProvider.isShortPlaying = true
            holder.binding.animationView.setAnimation(R.raw.short_play)
            // Clearing before posting keeps a single ProgressUpdater loop running; without it each
            // play start would add another.
            owner.handler.removeCallbacksAndMessages(null)
            val track1 = track
            track1.data.prePlayer?.let {
                holder.binding.seekBar.setDuration(it.duration)
            }
            track1.data.prePlayer?.let {
                holder.binding.seekBar.setPosition(it.currentPosition)
            }
            track1.data.prePlayer?.let {
                holder.binding.seekBar.setBufferedPosition(it.bufferedPosition)
            }
            holder.binding.controls.visibility =
                View.GONE
            holder.binding.seekBar.visibility =
                View.VISIBLE
            owner.handler.post(ProgressUpdater(repeatMode, track1, owner, holder))
        } else {
            AdUnitProvider.isShortPlaying = false
            holder.binding.animationView.setAnimation(R.raw.short_pause)
        }
    }

    override fun onPlaybackStateChanged(indexPosition: Int) {
        // playback ended
        if (indexPosition == 4) {
            if (track.data.prePlayer?.currentPosition != null) {
                // The final position replaces the stored duration, e.g. a clip stopping at 29800
                // ms stores 29800.
                track.data.duration = track.data.prePlayer?.currentPosition!!
            }
            track.data.prePlayer = track.data.prePlayer
            track.data.isFinished = true
            owner.handler.removeCallbacksAndMessages(null)
            if (track.data.isTrailer) {
                ShortsFragment.isActive =true
                CommonUtils.logDebugMessage("checkScrollDistance", "g 9")
                owner.onItemClick(9, track, null)
                // Detaching stops later callbacks from this player reaching this listener.
                track.data.prePlayer?.removeListener(this)
            } else {
                if (SharedPrefHelper.getInstance().isAutoPlayEnabled()) {
                    owner.onItemClick(13, track, null)
                } else {
                    // Without autoplay the clip is rewound to the start; nothing here restarts it.
                    track.data.prePlayer?.seekTo(0L)
                }
            }
        }

    }
    /**
     * Refreshes position, buffer and duration on the seek bar and reports code 17 to the adapter,
     * then reposts itself every 1000 ms whether or not repeatMode is true; the loop ends only when
     * the handler's callbacks are removed.
     */
    class ProgressUpdater(
        private val repeatMode: Boolean,
        private val track1: PlaylistModel.Data.Body.Row.Season.SeasonData.Misc.Track,
        private val owner: ShortsAdapter,
        private val holder: ShortsAdapter.ShortViewHolder
    ) : Runnable {
        override fun run() {
            if (repeatMode) {
                track1.data.prePlayer?.let {
                    holder.binding.seekBar.setPosition(it.currentPosition)
                }
                track1.data.prePlayer?.let {
                    holder.binding.seekBar.setBufferedPosition(it.bufferedPosition)
                }
                track1.data.prePlayer?.let {
                    holder.binding.seekBar.setDuration(it.duration)
                }
                track1.data.prePlayer?.duration
                owner.onItemClick(17, track1, null)
            }
            owner.handler.postDelayed(this, 1000)
        }

    }
}
