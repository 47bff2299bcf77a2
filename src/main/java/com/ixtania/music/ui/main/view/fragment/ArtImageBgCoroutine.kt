/*
 * Waits for a deferred bitmap and, only when applyBg is set and a bitmap arrived, passes it to
 * b_2.b_3 and then hands an ArtPaletteCallback holding the fragment, bitmap, colour, placeholder
 * and wrapped drawable to b. Every exception ends the call quietly with Unit.
 */
package com.ixtania.music.ui.main.view.fragment

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import e6.b_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

class ArtImageBgCoroutine(
    val bitmapDeferred: Deferred<Bitmap?>,
    private val fragment: AudioBookDetailsFragment,
    private val applyBg: Boolean,
    private val bgColor: ColorDrawable,
    private val placeholder: Drawable
) {
    suspend fun invoke(p1: CoroutineScope): Any? {
        val resource: Bitmap?
        try {
            try {
                resource = bitmapDeferred.await()
            } catch (_: Exception) {
                // A failed or cancelled await ends the call without touching the fragment.
                return Unit
            }
            // The drawable is built even when resource is null, but it is only used inside the
            // callback.
            val drawable = BitmapDrawable(fragment.resources, resource)
            if (applyBg && (resource != null)) {
                b_2.b_3(resource).b(ArtPaletteCallback(
                    fragment,
                    resource,
                    bgColor,
                    placeholder,
                    drawable
                ))
            }
        } catch (_: Exception) {
        }
        return Unit
    }
}
