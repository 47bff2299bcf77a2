/*
 * Colors the favorited-songs detail page from an extracted palette. The async Palette listener
 * wraps the result in e6.b_2 and passes it to h. That method tints the status bar, records the
 * palette color as the fragment's backgroundColor, and sets backgrounds on the root, gradient and
 * collapsing image views.
 */
package com.ixtania.music.ui.main.view.fragment

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R

class FavoritedSongsPaletteCallback(
    private val fragment: FavoritedSongsDetailFragment,
    private val bitmap: Bitmap,
    private val colorDrawable: ColorDrawable,
    private val drawable: Drawable?,
    private val bitmapDrawable: BitmapDrawable
) : e6.b_2.d_2, androidx.palette.graphics.Palette.PaletteAsyncListener {

    /** The palette taken by the page's art step (ArtImageBgUpdateCoroutine) comes here as well. */
    override fun onGenerated(palette: androidx.palette.graphics.Palette?) = h(palette?.let { e6.b_2(it) })

    /**
     * Requires a non-null palette and drawable, because both are dereferenced with !!. Only the
     * status-bar step falls back, to colorDrawable's color, and that step is skipped when the
     * fragment has no activity.
     */
    override fun h(palette: e6.b_2?) {
        if (fragment.activity != null) {
            val window: Window = (fragment.activity as AppCompatActivity).window
            window.statusBarColor = palette?.a() ?: colorDrawable.color
        }
        val colorOverlay = ColorDrawable(palette?.a()!!)
        fragment.backgroundColor = palette!!.a()
        // The layered drawable is built but not applied; the root keeps the base color
        val layerList = LayerDrawable(
            arrayOf(
                colorDrawable,
                colorOverlay,
                drawable!!
            )
        )
        // The root gets the base colorDrawable, and each view lookup is skipped silently when the
        // fragment has no view.
        fragment.view?.findViewById<RelativeLayout>(R.id.albumDetailroot)
            ?.setBackground(colorDrawable)
        fragment.view?.findViewById<View>(R.id.fullGradient)?.visibility = View.VISIBLE
        fragment.view?.findViewById<ImageView>(R.id.iv_collapsingImageBg)
            ?.setBackground(bitmapDrawable)

    }


}
