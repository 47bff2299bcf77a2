/*
 * Awaits the downloaded bitmap and applies it on the main thread, but only on tablets and only
 * when a bitmap arrived; any exception ends the load without drawing.
 */
package com.ixtania.music.ui.main.view.fragment

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import com.ixtania.music.utils.CommonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.loadAlbumArt(
    result: Deferred<Bitmap?>,
    fragment: AlbumDetailFragment,
    isTablet: Boolean
) {
    try {
        val img = result.await()
        val drawable = BitmapDrawable(fragment.resources, img);
        if (isTablet && img != null) {
            // Set before the switch to the main thread, because applyAlbumArt reads it for logging
            // and for awaitPalette.
            fragment.artBitmapSize = CommonUtils.getBitmapSize(img)
            withContext(Dispatchers.Main) {
                applyAlbumArt(fragment, drawable)
            }
        }
    } catch (e: Exception) {
        return
    }
}
