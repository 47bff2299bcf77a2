/*
 * Downloads one image URL and decodes it to a bitmap, returning null when reading fails or the
 * data is not an image.
 */
package com.ixtania.music.ui.main.view.fragment

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.IOException
import java.net.URL

class DecodeArtUrlCoroutine(val url: String, val fragment:FavoritedSongsDetailFragment) {
    suspend fun invokeSuspend(): Bitmap? {
        // A malformed URL throws here, outside the try, so it reaches the caller.
        val urlConnection = URL(url)
        return try {
            urlConnection.openStream().use { BitmapFactory.decodeStream(it) } ?: null
        } catch (exp: IOException) {
            null
        }
    }
}
