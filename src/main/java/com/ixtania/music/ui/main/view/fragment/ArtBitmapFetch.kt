/*
 * Downloads the image at a URL string and decodes it into a Bitmap, returning null when reading
 * fails.
 */
package com.ixtania.music.ui.main.view.fragment

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.IOException
import java.net.URL

fun artBitmapFetch(imageUrl: String): Bitmap?{
    val url = URL(imageUrl)
    var mBitmap: Bitmap? = null
    try {
        // use closes the stream even if decoding throws; decodeStream itself yields null for
        // undecodable data.
        mBitmap = url.openStream().use { BitmapFactory.decodeStream(it) }
    } catch (e: IOException) {
        // an unreadable image leaves the bitmap null
    }
    return mBitmap
}
