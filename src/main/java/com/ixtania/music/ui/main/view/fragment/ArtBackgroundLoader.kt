/*
 * Waits for a deferred bitmap and, when blurred backgrounds are enabled and a bitmap arrived,
 * wraps it in a BitmapDrawable and hands it to a SongDetailPaletteCallback together with the color
 * and fallback drawables, through the e6.b_2 call chain; failures in either step end the call
 * quietly.
 */
package com.ixtania.music.ui.main.view.fragment

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import kotlinx.coroutines.Deferred

class ArtBackgroundLoader(
    private val bitmapDeferred: Deferred<Bitmap?>,
    private val fragment: SongDetailFragment,
    private val useBlurredBackground: Boolean,
    private val colorDrawable: ColorDrawable,
    private val fallbackDrawable: Drawable
) {

    suspend fun load() {
        // Nothing is drawn when the bitmap could not be loaded
        val bitmap = try {
            // A cancelled deferred throws CancellationException, which is an Exception, so this
            // catch absorbs it too and load returns.
            bitmapDeferred.await()
        } catch (e: Exception) {
            return
        }

        try {
            val drawable = BitmapDrawable(fragment.resources, bitmap)

            // Both conditions must hold; with blurring off or a null bitmap, this method does
            // nothing further.
            if (useBlurredBackground && bitmap != null) {
                e6.b_2.b_3(bitmap).b(
                    SongDetailPaletteCallback(
                        fragment,
                        bitmap,
                        colorDrawable,
                        fallbackDrawable,
                        drawable
                    )
                )
            }
        } catch (_: Exception) {
        }
    }
}
