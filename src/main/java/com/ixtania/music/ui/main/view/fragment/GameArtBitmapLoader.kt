/*
 * Downloads the fragment's art image and decodes it into a Bitmap, blocking the calling thread for
 * the read.
 */
package com.ixtania.music.ui.main.view.fragment

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.IOException
import java.net.URL

internal class GameArtBitmapLoader(private val fragment: GameDetailFragment) {
    fun load(): Bitmap? {
        val url = URL(fragment.artImageUrl)
        var image: Bitmap? = null
        try {
            // An IOException leaves the result null, and use closes the stream either way.
            image = url.openStream().use { BitmapFactory.decodeStream(it) }
        } catch (ignored: IOException) {
        }
        return image
    }
}
