package com.ixtania.music.ui.main.view.fragment

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.widget.RelativeLayout
import com.ixtania.myplay.activity.R

/**
 * Once the art's palette is ready (SelreToArtBackgroundCoroutine), colours the brand page's heading
 * bar with the art's dominant colour and lays the page colour, the art and the gradient under the
 * page, as the other detail pages do.
 */
class SelreToPaletteListener(
    private val fragment: SelreToFragment,
    @Suppress("UNUSED_PARAMETER") bitmap: Bitmap,
    private val colorDrawable: ColorDrawable,
    private val bitmapDrawable: BitmapDrawable,
    private val gradientDrawable: Drawable?
) : e6.b_2.d_2 {
    override fun h(palette: e6.b_2?) {
        if (fragment.context == null) return
        palette?.a()?.let { fragment.applyToolbarColor(it) }
        val layers = listOfNotNull(colorDrawable, bitmapDrawable, gradientDrawable).toTypedArray()
        fragment.view?.findViewById<RelativeLayout>(R.id.collectionDetailroot)?.background = LayerDrawable(layers)
    }
}
