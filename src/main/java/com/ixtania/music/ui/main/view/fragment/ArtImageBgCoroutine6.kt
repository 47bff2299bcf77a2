/*
 * Awaits a bitmap and, only when useBitmap is set and the bitmap is non-null, wraps it in a
 * drawable and hands it to ArtImageBgUiCoroutine on the main thread; exceptions are caught and
 * discarded.
 */
package com.ixtania.music.ui.main.view.fragment

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import com.ixtania.music.utils.CommonUtils
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ArtImageBgCoroutine6(
    private val bitmapDeferred: Deferred<Bitmap?>,
    private val dynamicFragment: PlaylistDetailFragmentDynamic,
    private val useBitmap: Boolean
) {
    suspend fun run() {

        try {
            val bitmap = bitmapDeferred.await()
            val result = BitmapDrawable(dynamicFragment.resources, bitmap)
            if (useBitmap) {
                if (bitmap != null) {
                    // Must be set before the UI step, which reads artImageBgValue.
                    dynamicFragment.artImageBgValue = CommonUtils.getBitmapSize(bitmap)

                    withContext(Dispatchers.Main) {
                        ArtImageBgUiCoroutine(dynamicFragment, result).run()
                    }
                }
            }
        } catch (e: Exception) {
        }
    }
}
