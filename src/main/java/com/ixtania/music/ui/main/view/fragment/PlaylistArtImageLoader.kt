/*
 * Downloads the fragment's imageUrl and decodes it into a Bitmap, returning null when reading
 * fails.
 */
package com.ixtania.music.ui.main.view.fragment

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.IOException
import java.net.URL

class PlaylistArtImageLoader(private val dynamicFragment: PlaylistDetailFragmentDynamic) {
    fun run(): Bitmap? {
        val url = URL(dynamicFragment.imageUrl)

        try {
            // use closes the stream even if decoding throws.
            return url.openStream().use { BitmapFactory.decodeStream(it) }
        } catch (e: IOException) {
        }

        return null
    }
}
