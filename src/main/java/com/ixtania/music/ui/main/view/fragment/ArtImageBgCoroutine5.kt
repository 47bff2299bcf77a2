/*
 * Awaits a deferred bitmap and wraps it in a BitmapDrawable built with the fragment's resources.
 * It then hands the bitmap to e6.b_2.b_3, with a CollectionBackgroundListener carrying the
 * fragment, primary color and old and new backgrounds. Exceptions from either step are printed and
 * swallowed.
 */
package com.ixtania.music.ui.main.view.fragment

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable

@Suppress("DEPRECATION")
suspend fun ArtImageBgCoroutine5(bitmapDeferred: kotlinx.coroutines.Deferred<Bitmap?>, fragment: CollectionDetailsFragment, autoArtist: Boolean, primaryColor: ColorDrawable, oldBackground: Drawable?) {
    try {
        // Wait for the image request to complete
        val bitmap = bitmapDeferred.await()

        try {
            // Create a drawable from the loaded bitmap
            val newBackground = BitmapDrawable(fragment.resources, bitmap)
            // When autoArtist is false or the bitmap is null, nothing further happens and the
            // drawable is not used.
            if (autoArtist && bitmap != null) {
                @Suppress("DEPRECATION")
                e6.b_2.b_3(bitmap)
                    .b(CollectionBackgroundListener(fragment, bitmap, primaryColor, newBackground, oldBackground));
            }

            } catch (ex: Exception) {
            ex.printStackTrace()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
