package com.ixtania.music.ui.main.view.fragment

import androidx.core.view.isVisible
import androidx.media3.common.AudioAttributes
import androidx.media3.common.DeviceInfo
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.CueGroup
import androidx.media3.ui.PlayerView
import com.google.android.material.imageview.ShapeableImageView
import g3.j0_2

/**
 * Holds the two views it toggles; it neither creates nor releases them, so the caller owns their
 * lifecycle.
 *
 * Keeps a player view and an image in one spot, so only one of the two is visible at any time.
 */
class PlayerViewToggleListener(
    val playerView: PlayerView,
    val coverImage: ShapeableImageView
) : j0_2.c_2 {

    // Shows the player view while playing and the cover image otherwise
    override fun U1(isPlaying: Boolean) {
        // The views are always set to opposite states, so exactly one of them is visible after
        // each call. Playing shows playerView and hides coverImage; not playing does the reverse.
        coverImage.isVisible = !isPlaying
        playerView.isVisible = isPlaying
    }

    /**
     * Every other member of j0_2.c_2 has an empty body, so none of those calls changes either
     * view. Only U1 affects visibility.
     */
    override fun G0(first: Int, second: Int) {}
    override fun I1(value: Tracks?) {}
    override fun J(value: Int) {}
    override fun J1(value: Int, flag: Boolean) {}
    override fun K(value: AudioAttributes?) {}
    override fun K1(value: Long) {}
    override fun L(value: Int) {}
    override fun M(value: MediaMetadata?) {}
    override fun N(flag: Boolean) {}
    override fun N1(value: g3.i0_2?) {}
    override fun O1(value: Int, item: MediaItem?) {}
    override fun S0(value: Int) {}
    override fun S1(
        value: Int,
        first: j0_2.d_2?,
        second: j0_2.d_2?
    ) {
    }

    override fun U0(value: MediaMetadata?) {}
    override fun V(value: PlaybackException?) {}
    override fun Y0(value: PlaybackException?) {}
    override fun Z0(flag: Boolean) {}
    override fun a0(value: Int) {}
    override fun d(value: VideoSize?) {}
    override fun d0(flag: Boolean) {}
    override fun e1(value: Int, flag: Boolean) {}
    override fun f0(value: j0_2.a_2?) {}
    override fun g1(value: Float) {}
    override fun h(value: Metadata?) {}
    override fun k(flag: Boolean) {}
    override fun o0(value: Int, flag: Boolean) {}
    override fun o1(value: TrackSelectionParameters?) {}
    override fun p(value: CueGroup?) {}
    override fun p0(value: Long) {}
    override fun q0(value: j0_2.b_2?) {}
    override fun r1(value: g3.s0_2?, number: Int) {}
    override fun v0() {}
    override fun w0(list: List<*>?) {}
    override fun x1(value: DeviceInfo?) {}
    override fun z1(value: Long) {}
}
