/*
 * Runs when palette generation for a song's artwork finishes. It records the bitmap size and
 * launches two main-thread coroutines that apply background art to SongDetailFragment. It also
 * stacks the given colour, a colour taken from the palette and the passed drawable into a
 * LayerDrawable.
 */
package com.ixtania.music.ui.main.view.fragment

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import com.ixtania.music.utils.CommonUtils
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class SongDetailPaletteCallback(
    private val fragment: SongDetailFragment,
    private val bitmap: Bitmap,
    private val colorDrawable: ColorDrawable, // 构造传入
    private val drawable: Drawable?, // 构造传入
    private val bitmapDrawable: BitmapDrawable, // 构造传入
) : e6.b_2.d_2 {
    override fun h(palette: e6.b_2?) {
        fragment.bitmapSize = CommonUtils.getBitmapSize(bitmap)
        MainScope().launch { SongDetailArtBgCoroutine(fragment).run() }

        // A null palette throws here, after the art coroutine has already been launched.
        val dominantColor = palette?.a()!!

        val gradientDrawable = ColorDrawable(dominantColor)
        // Layers are ordered bottom to top; drawable!! throws when no drawable was passed.
        val front = arrayOfNulls<Drawable>(3)
        front[0] = colorDrawable
        front[1] = gradientDrawable
        front[2] = drawable!!
        val layerDrawable = LayerDrawable(front)

        MainScope().launch {
            SongDetailBackgroundCoroutine(fragment, colorDrawable, bitmapDrawable, null).invokeSuspend(Unit)
        }
    }
}
