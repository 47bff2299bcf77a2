/*
 * Applies the background art to the fragment's view: it passes artImageBgValue to updateArtImageBg
 * and sets the drawable as the collapsing image background; in artImageMode 1 it also re-lays out
 * that image and shows the full gradient.
 */
package com.ixtania.music.ui.main.view.fragment

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R

class ArtImageBgUiCoroutine(
    private val dynamic: PlaylistDetailFragmentDynamic,
    private val drawable: BitmapDrawable
) {
    suspend fun run() {
        // A fragment without a context is detached, so the requireView calls below would throw.
        if (dynamic.context == null) return
        CommonUtils.logDebugMessage("ChartLifecycle", "setArtImageBg--" + dynamic.artImageBgValue)
        dynamic.updateArtImageBg(dynamic.artImageBgValue)
        dynamic.requireView().findViewById<ImageView>(R.id.iv_collapsingImageBg)?.background =
            drawable
        if (PlaylistDetailFragmentDynamic.artImageMode == 1) {
            dynamic.requireView().findViewById<ImageView>(R.id.iv_collapsingImageBg)
                ?.requestLayout()
            dynamic.requireView().findViewById<View>(R.id.fullGradient)
                ?.visibility = View.VISIBLE
        }
    }
}
