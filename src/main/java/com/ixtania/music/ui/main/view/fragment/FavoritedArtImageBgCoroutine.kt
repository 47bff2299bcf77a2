/*
 * Builds the header art for the favourited-songs screen from artwork URLs, then hands it to
 * ArtImageBgUpdateCoroutine on the main thread. More than three URLs are each decoded and joined
 * by CommonUtils.createCollageBitmap; otherwise only the first URL is decoded. Exceptions from
 * either stage are caught here and not passed to the caller.
 */
package com.ixtania.music.ui.main.view.fragment

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import com.ixtania.music.utils.CommonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class FavoritedArtImageBgCoroutine(val artWorkImages: ArrayList<String>, val fragment:FavoritedSongsDetailFragment, val colorDrawable: ColorDrawable,val drawable: Drawable) {

    suspend fun invokeSuspend() {
        var collageBitmap: Bitmap? = null
        try {
            // Example: four URLs give a four-image collage, while three URLs show only the first
            // image.
            if (artWorkImages.size > 3) {
                val decodedBitmaps = arrayListOf<Bitmap>()
                artWorkImages.forEach {
                    // Each async is awaited before the next one starts, so downloads run one at a
                    // time.
                    val decodedDeferred = GlobalScope.async {
                        DecodeArtUrlCoroutine(
                            it,
                            fragment
                        ).invokeSuspend()
                    }
                    // A failed decode returns null and !! throws, abandoning the whole collage and
                    // leaving collageBitmap null.
                    decodedBitmaps.add(decodedDeferred.await()!!)
                }
                collageBitmap = CommonUtils.createCollageBitmap(decodedBitmaps)
            } else {
                collageBitmap = GlobalScope
                    .async {
                        DecodeFirstArtUrlCoroutine(
                            artWorkImages,
                            fragment
                        ).invokeSuspend()
                    }
                    .await()
            }
        } catch (e: Exception) {
        }
        try {
            // A null collageBitmap still reaches the update step, which then clears the art image.
            val bitmapDrawable = BitmapDrawable(fragment.resources, collageBitmap)
            withContext(Dispatchers.Main) {
                ArtImageBgUpdateCoroutine(
                    fragment,
                    collageBitmap,
                    colorDrawable,
                    drawable,
                    bitmapDrawable
                ).invokeSuspend()
            }
        } catch (exp: Exception) {
        }
    }
}
