/*
 * Downloads and decodes the image at the fragment's artImageUrl, giving a Bitmap or null.
 */
package com.ixtania.music.ui.main.view.fragment

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import kotlinx.coroutines.CoroutineScope
import java.io.IOException
import java.net.URL

class LoadArtBitmapLambda(
    private val fragment: SelreToFragment,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (CoroutineScope) -> Bitmap?{

    override suspend fun invoke(scope: CoroutineScope) : Bitmap? {
        val url = URL(fragment.artImageUrl)
        var bmp : Bitmap? = null
        try {
            // The stream is closed by use; decodeStream yields null for undecodable data, and an
            // IOException while reading also leaves null.
            bmp = url.openStream().use { BitmapFactory.decodeStream(it) }
        } catch (_: IOException) {
        }
        return bmp
    }

}
