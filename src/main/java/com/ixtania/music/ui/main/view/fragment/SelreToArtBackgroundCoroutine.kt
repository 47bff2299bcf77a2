/*
 * Waits for a bitmap to finish loading and wraps it in a BitmapDrawable using the fragment's
 * resources. When shouldTint is set and the bitmap is non-null, it passes the bitmap and drawables
 * to a SelreToPaletteListener registered on a builder made from the bitmap.
 */
package com.ixtania.music.ui.main.view.fragment

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import e6.b_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlin.coroutines.Continuation

class SelreToArtBackgroundCoroutine(
    private val bitmapDeferred: Deferred<Bitmap?>,
    private val fragment: SelreToFragment,
    private val shouldTint: Boolean,
    private val colorDrawable: ColorDrawable,
    private val drawable: Drawable?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        try {
            // await suspends until loading ends. A failed or cancelled load lands in the catch,
            // where it is only printed.
            val bitmap = bitmapDeferred.await()
            // The drawable is built before the null check, so it exists even when the bitmap is
            // null.
            val drawableFromBitmap = BitmapDrawable(fragment.resources, bitmap)

            if (shouldTint && bitmap != null) {
                val paletteBuilder = b_2.b_3(bitmap)
                paletteBuilder.b(SelreToPaletteListener(fragment, bitmap, colorDrawable, drawableFromBitmap, drawable))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
