/*
 * Awaits a deferred album-art bitmap. When applyBitmapBg is set and a bitmap arrived, it gives the
 * fragment's header the given background colour and puts the bitmap on the album-art and img1
 * views. These view updates run in the callback passed to e6.b_2.b_3(bitmap).b, reached through
 * the fragment's binding.
 */
package com.ixtania.music.ui.main.view.fragment

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import kotlinx.coroutines.Deferred

class PodcastArtBackgroundCoroutine(private val bitmapDeferred:Deferred<Bitmap?>,private val fragment: PodcastDetailsFragment,private val applyBitmapBg:Boolean,private val bgColor:ColorDrawable,private val fallbackDrawable:Drawable ) {

    suspend operator  fun invoke() {
        // If the await throws, including on cancellation, the function returns without touching
        // any view.
        val bitmap: Bitmap? = try {
            bitmapDeferred.await()
        } catch (e: Exception) {
            return
        }
        try {
            // The drawable is built before the flag check and uses the fragment's resources for
            // its target density.
            val background = BitmapDrawable(fragment.resources, bitmap)
            if (applyBitmapBg && bitmap!=null) {

                // The header views are updated once the palette has been generated asynchronously
                e6.b_2.b_3(bitmap).b {
                    fragment.binding?.headerLayout?.setBackgroundDrawable(bgColor)
                    if(bitmap==null) {
                        fragment.binding?.ivAlbumArt?.setImageDrawable(fallbackDrawable)
                        fragment.binding?.img1?.setImageDrawable(fallbackDrawable)
                    }
                    else {
                        fragment.binding?.ivAlbumArt?.setImageDrawable(background)
                        fragment.binding?.img1?.setImageDrawable(background)
                    }

                }
            }
        }
        catch (ex:Exception)
        {

        }

    }
}
