/*
 * Fetches the image at a URL and decodes it into a Bitmap, or returns null.
 */
package com.ixtania.music.ui.main.view.fragment

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.IOException
import java.net.URL

fun EventDetailFragment.ArtImageLoader(url: String, requireContext: EventDetailFragment): Bitmap? {
    val buff = URL(url)
    var bmp: Bitmap? = null
    try {
        // use closes the stream even when decoding throws.
        bmp = buff.openStream().use { BitmapFactory.decodeStream(it) }
    } catch (e: IOException) {
    }
    return bmp
}
