/*
 * Applies a loaded art bitmap as the backgrounds of a GameDetailFragment. setArtImageBg suspends
 * until the deferred bitmap arrives and, only when isSetArt is true, shows it on the collapsing
 * header image. It then stores a three-layer drawable in fragment.artBgDrawable and sets it on
 * artBackground. All view changes run on Dispatchers.Main. Any Exception inside ends the function
 * with no further effect.
 */
package com.ixtania.music.ui.main.view.fragment

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.LayerDrawable
import androidx.core.content.ContextCompat
import app.util2.ViewUtils
import com.ixtania.music.ui.base.BaseActivityHelpers
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun setArtImageBg(fragment:GameDetailFragment,deferredBitmap: Deferred<Bitmap?>, isSetArt: Boolean) {
    try {
        var colorDrawableBg: ColorDrawable? = null
        var bitmapDrawableBg: BitmapDrawable? = null
        val defaultColor: Int = fragment.resources.getColor(R.color.home_bg_color)
        colorDrawableBg = ColorDrawable(defaultColor)
        // The bitmap may be null, and a BitmapDrawable is still built from it below.
        val bitmap = deferredBitmap.await()
        bitmapDrawableBg = BitmapDrawable(fragment.resources, bitmap)

        // With isSetArt false, the function stops after the await, leaving artBgDrawable and both
        // backgrounds unchanged.
        if (!isSetArt) return
        if(bitmap!=null && fragment.isAdded && fragment.view!=null){
            fragment.bitmapSize = CommonUtils.getBitmapSize(bitmap)
            withContext(Dispatchers.Main){
                // The fragment can lose its context while this switches to the main thread, so the
                // header update is skipped then.
                if(fragment.context ==null)return@withContext
                BaseActivityHelpers.logWithValue(StringBuilder("setArtImageBg--"), fragment.bitmapSize, CommonUtils, "ChartLifecycle")
                fragment.onArtImageLoaded(fragment.bitmapSize)
                ViewUtils.show(fragment.binding.ivCollapsingImageBg)
                fragment.binding.ivCollapsingImageBg.background = bitmapDrawableBg
                ViewUtils.show(fragment.binding.fullGradient)
            }
        }

        // LayerDrawable draws in array order: the default colour at the bottom, the bitmap above
        // it, and the gradient on top. This step runs even when the bitmap is null.
        fragment.artBgDrawable = LayerDrawable(
            arrayOf(
                colorDrawableBg,
                bitmapDrawableBg,
                ContextCompat.getDrawable(fragment.requireContext(), R.drawable.audio_player_gradient_drawable)!!
            )
        )
        withContext(Dispatchers.Main) { fragment.binding.artBackground.background = fragment.artBgDrawable }
    } catch (e: Exception) {

    }
}
