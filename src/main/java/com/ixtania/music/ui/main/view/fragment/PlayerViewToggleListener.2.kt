package com.ixtania.music.ui.main.view.fragment

import android.view.View
import androidx.media3.ui.PlayerView
import com.google.android.material.imageview.ShapeableImageView
import g3.a1_2
import g3.c0_2
import g3.d0_2
import g3.d_2
import g3.e1_2
import g3.h0_2
import g3.i0_2
import g3.j0_2
import g3.k_2
import g3.s0_2
import g3.w_2
import g3.x0_2
import i3.b_2

/**
 * Keeps a player view and an image in one spot, so only one of the two is visible at any time.
 */
class PlayerViewToggleListener(
    val playerView: PlayerView,
    val imageView: ShapeableImageView
) : j0_2.c_2 {

    /**
     * Every other callback of j0_2.c_2 is an empty override, so only U1 changes the views.
     */
    override fun G0(first: Int, second: Int) {}
    override fun I1(value: a1_2?) {}
    override fun J(value: Int) {}
    override fun J1(value: Int, flag: Boolean) {}
    override fun K(value: d_2?) {}
    override fun K1(value: Long) {}
    override fun L(value: Int) {}
    override fun M(value: c0_2?) {}
    override fun N(flag: Boolean) {}
    override fun N1(value: i0_2?) {}
    override fun O1(index: Int, item: w_2?) {}
    override fun S0(value: Int) {}
    override fun S1(value: Int, first: j0_2.d_2?, second: j0_2.d_2?) {}
    override fun U0(value: c0_2?) {}

    // Shows the player view while active, otherwise the image in its place.
    override fun U1(isPlaying: Boolean) {
        // Both branches always set both views, so repeated calls with the same value leave the
        // same state and no mixed state is left behind.
        if (isPlaying) {
            playerView.visibility = View.VISIBLE
            imageView.visibility = View.GONE
        } else {
            // GONE rather than INVISIBLE, so the hidden view takes no layout space and the image
            // can fill the same area.
            playerView.visibility = View.GONE
            imageView.visibility = View.VISIBLE
        }
    }

    override fun V(value: h0_2?) {}
    override fun Y0(value: h0_2?) {}
    override fun Z0(flag: Boolean) {}
    override fun a0(value: Int) {}
    override fun d(value: e1_2?) {}
    override fun d0(flag: Boolean) {}
    override fun e1(value: Int, flag: Boolean) {}
    override fun f0(value: j0_2.a_2?) {}
    override fun g1(value: Float) {}
    override fun h(value: d0_2?) {}
    override fun k(flag: Boolean) {}
    override fun o0(value: Int, flag: Boolean) {}
    override fun o1(value: x0_2?) {}
    override fun p(value: b_2?) {}
    override fun p0(value: Long) {}
    override fun q0(value: j0_2.b_2?) {}
    override fun r1(value: s0_2?, index: Int) {}
    override fun v0() {}
    override fun w0(list: List<*>?) {}
    override fun x1(value: k_2?) {}
    override fun z1(value: Long) {}
}
