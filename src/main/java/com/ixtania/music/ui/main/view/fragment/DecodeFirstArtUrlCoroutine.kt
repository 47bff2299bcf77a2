/*
 * Downloads and decodes only the first URL of a list, returning null when reading fails or the
 * data is not an image.
 */
package com.ixtania.music.ui.main.view.fragment

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.IOException
import java.net.URL
import java.util.ArrayList

class DecodeFirstArtUrlCoroutine(val urls: ArrayList<String>, val fragment:FavoritedSongsDetailFragment) {
    suspend fun invokeSuspend(): Bitmap? {
        // An empty list throws here, before the try, so the caller sees the exception.
        val urlConnection = URL(urls[0])
        return try {
            urlConnection.openStream().use { BitmapFactory.decodeStream(it) } ?: null
        } catch (exp: IOException) {
            null
        }
    }
}
