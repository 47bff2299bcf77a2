/*
 * Applies colors taken from a loaded bitmap once the palette arrives, in one of two modes chosen
 * by type. Mode 0 stores the value from getBitmapSize on a podcast fragment, launches
 * ArtImageBgCoroutine4 and sets the root layout's background. Any other mode stores that value in
 * the IntRef and tints three image views with graded steps of it.
 */
package com.ixtania.music.ui.main.view.fragment

import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.widget.ImageView
import android.widget.RelativeLayout
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import e6.b_2
import js.e_2
import kotlinx.coroutines.MainScope
import kotlin.jvm.internal.Ref

/**
 * The meaning of target, first, second and third depends on type: 0 expects a podcast fragment and
 * three drawables, any other value a Ref.IntRef item and three image views. A mismatch throws
 * ClassCastException.
 */
class PaletteColorAction(
    private val target: Any,
    private val bitmap: Bitmap,
    private val first: Any,
    private val second: Any?,
    private val third: Any,
    private val type: Int
) : b_2.d_2 {

    override fun h(palette: b_2?) {
        when(type) {
            0 -> {
                val fragment = target as PodcastDetailsFragment
                val gradientColor1 = first as ColorDrawable
                // second may be null at this cast, but the !! below throws NullPointerException in
                // that case.
                val gradientColor2 = second as Drawable?
                val gradientColor = third as BitmapDrawable
                fragment.bitmapColor = CommonUtils.getBitmapSize(bitmap)
                // launches the follow-up block with the default start mode
                e_2.b(MainScope(), null, ArtImageBgCoroutine4(fragment, null), 3)
                // A null palette throws NullPointerException here, before the background is set.
                val imageColorBg = ColorDrawable(palette?.a()!!)
                LayerDrawable(
                    arrayOf<Drawable?>(
                        gradientColor1,
                        imageColorBg,
                        gradientColor2!!
                    )
                )
                // The background becomes the bitmap drawable passed as third. It is left unchanged
                // if the view or the layout is missing.
                fragment.view?.findViewById<RelativeLayout>(R.id.chartDetailroot)?.background = gradientColor
            }
            else -> {
                val item = target as Ref.IntRef
                val ivCol1 = first as ImageView
                val ivCol2 = second as ImageView
                val ivCol3 = third as ImageView
                item.element = CommonUtils.getBitmapSize(bitmap)
                // The factors 0.8, 0.9 and 1.0 give three graded tints of the same value. SRC_ATOP
                // draws each tint only over the image's opaque pixels.
                ivCol1.setColorFilter(CommonUtils.scaleDimension(0.8f,item.element), PorterDuff.Mode.SRC_ATOP)
                ivCol2.setColorFilter(CommonUtils.scaleDimension(0.9f,item.element), PorterDuff.Mode.SRC_ATOP)
                ivCol3.setColorFilter(CommonUtils.scaleDimension(1.0f,item.element), PorterDuff.Mode.SRC_ATOP)
            }
        }
    }
}
