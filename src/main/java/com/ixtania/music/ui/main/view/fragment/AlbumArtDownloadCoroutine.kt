/*
 * Downloads the bitmap at the fragment's art URL and returns null when reading the stream throws
 * an IOException or the data cannot be decoded.
 */
package com.ixtania.music.ui.main.view.fragment

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.IOException
import java.net.URL

internal fun downloadArt(fragment: AlbumDetailFragment):Bitmap? {
    val url: URL = URL(fragment.artUrl)
    var image: Bitmap? = null
    try {
        image = url.openStream().use { BitmapFactory.decodeStream(it) }
    } catch (e: IOException) {
        // an unreadable stream leaves the image null
    }
    return image
}
