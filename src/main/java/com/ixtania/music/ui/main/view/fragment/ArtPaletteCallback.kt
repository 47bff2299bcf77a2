/*
 * Serves as the b_2.d_2 callback for the audiobook and TV show detail screens, choosing the branch
 * by the kind that the chosen constructor sets. Each branch stores the background bitmap's size on
 * its fragment, starts that fragment's art-background work, and sets a background on its root
 * layout. The fragment is held as a BaseFragment and cast back in each branch, so kind must match
 * the constructor that set it.
 */
package com.ixtania.music.ui.main.view.fragment

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.widget.RelativeLayout
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import e6.b_2
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Private, so only the public constructors can create it, and they pair kind 0 with
 * AudioBookDetailsFragment and kind 1 with TvShowDetailsFragment.
 */
internal class ArtPaletteCallback private constructor(
    private val kind: Int,
    private val fragment: BaseFragment,
    private val bgBitmap: Bitmap?,
    private val colorDrawable: ColorDrawable,
    private val gradientDrawable: Drawable?,
    private val bitmapDrawable: BitmapDrawable
) : b_2.d_2 {

    constructor(
        fragment: AudioBookDetailsFragment,
        bgBitmap: Bitmap?,
        colorDrawable: ColorDrawable,
        gradientDrawable: Drawable?,
        bitmapDrawable: BitmapDrawable
    ) : this(0, fragment, bgBitmap, colorDrawable, gradientDrawable, bitmapDrawable)

    /**
     * Takes the bitmap drawable before the gradient, which is the reverse of the audiobook
     * constructor's order.
     */
    constructor(
        fragment: TvShowDetailsFragment,
        bgBitmap: Bitmap?,
        colorDrawable: ColorDrawable,
        bitmapDrawable: BitmapDrawable,
        gradientDrawable: Drawable?
    ) : this(1, fragment, bgBitmap, colorDrawable, gradientDrawable, bitmapDrawable)

    override fun h(result: b_2?) {
        when (kind) {
            0 -> {
                val f = fragment as AudioBookDetailsFragment
                f.artBitmapSize = CommonUtils.getBitmapSize(bgBitmap)
                    MainScope().launch {
                        f.setArtImageBg()
                }
                val d3 = ColorDrawable(result?.a()!!)
                val layerDrawabled =
                    LayerDrawable(
                        arrayOf(
                            colorDrawable,
                            d3,
                            gradientDrawable!!
                        )
                    )
                // The audiobook branch sets the plain bitmap drawable as the root layout's
                // background.
                f.view?.findViewById<RelativeLayout>(R.id.chartDetailroot)?.background =
                    bitmapDrawable
            }

            else -> {
                val f = fragment as TvShowDetailsFragment
                f.artBitmapSize = CommonUtils.getBitmapSize(bgBitmap)

                    f.scope.launch {
                        tvShowArtBgCoroutine(f)
                }
                // Kept on the fragment as tvShowLayer and also set as the root background.
                // LayerDrawable draws its array in order, so the color is at the bottom, the
                // bitmap is above it and the gradient is on top.
                f.tvShowLayer=LayerDrawable(
                    arrayOf(
                        colorDrawable,
                        bitmapDrawable as Drawable,
                        gradientDrawable!!
                    )
                )


                f.view?.findViewById<RelativeLayout>(R.id.tvShowDetailroot)?.background =
                    f.tvShowLayer
            }
        }
    }

}
