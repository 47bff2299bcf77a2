/*
 * Downloads imageUrl on the calling thread and decodes it into a Bitmap, returning null if reading
 * the stream throws an IOException.
 */
package com.ixtania.music.ui.main.view.fragment

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.IOException
import java.net.URL

fun PodcastDetailsFragment.fetchArtImage() : Bitmap? {
    val url = URL(imageUrl)
    return try {
        url.openStream().use { BitmapFactory.decodeStream(it) }
    } catch (ex: IOException) {
        null
    }
}
