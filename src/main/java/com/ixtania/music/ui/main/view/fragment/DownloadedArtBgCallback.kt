/*
 * Palette listener for the downloaded-content screen. Once colours are extracted, it tints the
 * status bar from the source bitmap, stores the vibrant colour on the fragment and applies the
 * prepared background drawables to the fragment's views.
 */
package com.ixtania.music.ui.main.view.fragment

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.palette.graphics.Palette
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R

class DownloadedArtBgCallback (val fragment:DownloadedContentDetailFragment,val bitmap: Bitmap,val colorDrawable: ColorDrawable,val drawable: Drawable?,val bitmapDrawable: BitmapDrawable):
    Palette.PaletteAsyncListener {
    override fun onGenerated(palette: Palette?) {

        // The status bar is only recoloured while the fragment is attached to an activity.
        if (fragment.activity != null) {
            (fragment.activity as AppCompatActivity).window.statusBarColor=
                CommonUtils.getPrimaryColor(bitmap)
        }

        val vibrant = palette?.getVibrantColor(0)
        // A null palette falls back to the same default colour and leaves the vibrant colour unset.
        val overlayColor = ColorDrawable(vibrant ?: 0)
        // vibrantColor keeps its previous value when the palette is null, and gets 0 when no
        // vibrant swatch exists.
        if (palette != null) fragment.vibrantColor=palette.getVibrantColor(0)

        // drawable must be non-null here, otherwise this throws before any view is updated.
        val layers = arrayOf(colorDrawable, overlayColor,drawable!!)
        val gradientBitmapDrawable = LayerDrawable(layers)

        // Each ?. chain skips its update when the fragment has no view or the id is not found.
        fragment.view?.findViewById<RelativeLayout>(R.id.playlistDetailroot)?.background=colorDrawable
        fragment.view?.findViewById<ImageView>(R.id.iv_collapsingImageBg)?.background=bitmapDrawable
        fragment.view?.findViewById<View>(R.id.fullGradient)?.visibility=View.VISIBLE

    }

}
