/*
 * Downloads an image from the given URL on the calling thread and decodes it to a Bitmap. It
 * returns null when the image can't be decoded or on an I/O failure.
 */
package com.ixtania.music.ui.main.view.fragment

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.IOException
import java.net.URL

class SwipablePlayerArtDownloader(private val fragment: SwipablePlayerViewFragment, private val url:String) {

    fun invoke(): Bitmap? {
        // The URL is built outside the try, so a MalformedURLException from this constructor
        // reaches the caller.
        val url = URL(url)
        return try {
            url.openStream().use { BitmapFactory.decodeStream(it) }
        } catch (e: IOException) {
            null
        }
    }
}
