/*
 * Applies the palette result for a playlist's artwork to MyPlaylistDetailFragment. It sets the
 * status bar color when an activity is present and stores a color in paletteColor. It then puts
 * the two supplied drawables on the root layout and the collapsing image and shows the gradient
 * view. Any of these views that is absent from the fragment's layout is skipped.
 */
package com.ixtania.music.ui.main.view.fragment

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R

class PlaylistPaletteCallback(
    private val fragment: MyPlaylistDetailFragment,
    private val bitmap: Bitmap,
    private val playlistRootBackground: ColorDrawable,
    private val collapsingImageBackground: BitmapDrawable
) : e6.b_2.d_2 {

    override fun h(palette: e6.b_2?) {
        if (fragment.activity != null) {
            val window: Window = (fragment.activity as AppCompatActivity).window
            // The color comes from CommonUtils.getBitmapSize on the bitmap, not from the palette.
            window.statusBarColor = CommonUtils.getBitmapSize(bitmap)
        }

        // A null palette throws here via !!, after the status bar has already been set.
        val mutedD: Int = palette?.a()!!
        fragment.paletteColor = mutedD

        val rootPlaylsit = fragment.view?.findViewById<RelativeLayout>(R.id.playlistDetailroot)
        if (rootPlaylsit != null)
            rootPlaylsit.background = playlistRootBackground

        val ivCollBg = fragment.view?.findViewById<ImageView>(R.id.iv_collapsingImageBg)
        if (ivCollBg != null)
            ivCollBg.background = collapsingImageBackground

        val gradientView: View? = fragment.view?.findViewById(R.id.fullGradient)
        gradientView?.visibility = View.VISIBLE
    }
}
