/*
 * Waits for the downloaded bitmap and, when fromPaletteThumb is set and a bitmap arrived,
 * generates a palette asynchronously and passes it to applyPaletteColors.
 */
package com.ixtania.music.ui.main.view.fragment

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import androidx.palette.graphics.Palette
import kotlinx.coroutines.Deferred

 suspend fun MyMixDetailFragment.ArtBitmapPaletteCoroutine(bitmap: Deferred<Bitmap?>, fromPaletteThumb:Boolean) {
    // Any failure, including one from the awaited download, is swallowed.
    try {
        var bitmapFile=bitmap.await();
        val d =  BitmapDrawable(resources, bitmapFile);
        if(fromPaletteThumb){
            if (bitmapFile != null)
                Palette.Builder(bitmapFile)
                    .generate { palette -> applyPaletteColors(palette, bitmapFile) }
        }
    } catch (e: Exception) {
    }
}
