package app.shorts

import android.view.View
import app.data.preference.SharedPrefHelper
import app.util2.AdUnitProvider
import com.ixtania.music.data.model.PlaylistModel
import com.ixtania.music.ui.main.view.fragment.shorts.ShortsFragment
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import g3.a1_2
import g3.c0_2
import g3.d0_2
import g3.e1_2
import g3.h0_2
import g3.i0_2
import g3.j0_2
import g3.w_2
import g3.x0_2

/**
 * Player callbacks for one short; only U1 and a0 act, all other callbacks are empty.
 */
class ShortsPlayerListener (
    private val track: PlaylistModel.Data.Body.Row.Season.SeasonData.Misc.Track,
    private val holder: ShortsAdapter.ShortViewHolder,
    private val owner: ShortsAdapter
) : j0_2.c_2 {
    override fun d(e: e1_2) {}
    override fun d0(isLoading: Boolean) {}
    override fun z1(positionMs: Long) {}
    override fun o1(metadata: x0_2) {}
    override fun k(isLoading: Boolean) {}
    override fun V(trackGroups: h0_2) {}
    override fun S0(repeatMode: Int) {}
    override fun K(playbackParameters: g3.d_2) {}
    override fun J1(videoSize: Int, videoHeight: Boolean) {}
    override fun G0(bytesDecoded: Int, videoHeight: Int) {}
    override fun h(output: d0_2) {}
    override fun r1(cueGroup: g3.s0_2, videoSize: Int) {}
    override fun p(videoSize: i3.b_2) {}
    override fun q0(size: j0_2.b_2) {}
    override fun J(videoScalingMode: Int) {}
    override fun L(videoScalingMode: Int) {}
    override fun M(trackSelections: c0_2) {}
    override fun N1(videoEffects: i0_2) {}
    override fun O1(currentSubtitleGroups: Int,
                    subtitleMediaItem: w_2) {}
    override fun K1(newPosition: Long) {}
    override fun g1(pitch: Float) {}
    override fun Z0(shuffleModeEnabled: Boolean) {}
    override fun I1(cueGroup: a1_2) {}
    override fun e1(currentDowmloads: Int,
                    bufferedPosition: Boolean) {}
    override fun U0(playlistMetadata: c0_2) {}
    override fun S1(oldPosition: Int, newPosition: j0_2.d_2,
                    reason: j0_2.d_2) {
    }
    override fun x1(trackSelections: g3.k_2) {}
    override fun v0() {}
    override fun N(playing: Boolean) {}
    override fun o0(playbackState: Int, position: Boolean) {}
    override fun f0(playWhenReadyChangeReason: j0_2.a_2) {}
    override fun Y0(trackSelectionParameters: h0_2) {}
    override fun p0(playbackParameters: Long) {}
    override fun w0(timeline: MutableList<*>) {}
    /**
     * Clears pending callbacks before posting a new ProgressUpdater, so only one progress loop
     * runs per adapter handler.
     */
    override fun U1(repeatMode: Boolean) {
        if (repeatMode) {
            AdUnitProvider.isShortPlaying = true
            holder.binding.animationView.setAnimation(R.raw.short_play)
            owner.handler.removeCallbacksAndMessages(null)
            val track1 = track
            // Each read is null-guarded separately since prePlayer may be unset.
            track1.data.prePlayer?.let {
                holder.binding.seekBar.setDuration(it.duration)
            }
            track1.data.prePlayer?.let {
                holder.binding.seekBar.setPosition(it.currentPosition)
            }
            track1.data.prePlayer?.let {
                holder.binding.seekBar.setBufferedPosition(it.G0())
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

    /**
     * State value 4 is treated as playback ended.
     */
    override fun a0(indexPosition: Int) {
        // playback ended
        if (indexPosition == 4) {
            if (track.data.prePlayer?.currentPosition != null) {
                // Stores the final position as the duration so the seek bar ends full.
                track.data.duration = track.data.prePlayer?.currentPosition!!
            }
            track.data.prePlayer = track.data.prePlayer
            track.data.isFinished = true
            // Stops the progress loop once playback ends.
            owner.handler.removeCallbacksAndMessages(null)
            if (track.data.isTrailer) {
                ShortsFragment.isActive =true
                CommonUtils.logDebugMessage("checkScrollDistance", "g 9")
                owner.onItemClick(9, track, null)
                // Trailers report click code 9 and then detach this listener from the player.
                track.data.prePlayer?.G(this)
            } else {
                // Other shorts report code 13 when autoplay is on, or seek back to 0 when it is
                // off.
                if (SharedPrefHelper.getInstance().isAutoPlayEnabled()) {
                    owner.onItemClick(13, track, null)
                } else {
                    track.data.prePlayer?.g(0L)
                }
            }
        }

    }
    class ProgressUpdater(
        private val repeatMode: Boolean,
        private val track1: PlaylistModel.Data.Body.Row.Season.SeasonData.Misc.Track,
        private val owner: ShortsAdapter,
        private val holder: ShortsAdapter.ShortViewHolder
    ) : Runnable {
        /**
         * Reposts itself every 1000 ms even when repeatMode is false; only
         * removeCallbacksAndMessages on the handler stops the loop.
         */
        override fun run() {
            if (repeatMode) {
                track1.data.prePlayer?.let {
                    holder.binding.seekBar.setPosition(it.currentPosition)
                }
                track1.data.prePlayer?.let {
                    holder.binding.seekBar.setBufferedPosition(it.G0())
                }
                track1.data.prePlayer?.let {
                    holder.binding.seekBar.setDuration(it.duration)
                }
                track1.data.prePlayer?.duration
                // Reports progress with click code 17 on each tick.
                owner.onItemClick(17, track1, null)
            }
            owner.handler.postDelayed(this, 1000)
        }

    }
}
