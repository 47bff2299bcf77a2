/*
 * Downloads the image at artUrl and decodes it into a Bitmap, blocking the calling thread while it
 * reads.
 */
package com.ixtania.music.ui.main.view.fragment

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.IOException
import java.net.URL

internal fun MyPlaylistDetailFragment.loadPlaylistArtBitmap(): Bitmap? {
        val url = URL(artUrl)
        return try {
            url.openStream().use { BitmapFactory.decodeStream(it) }
        } catch (e: IOException) {
            // A read failure gives null; a malformed artUrl throws from the URL constructor,
            // outside this try.
            null
        }
    }
