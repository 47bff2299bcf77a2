/*
 * Opens contentTitle as a URL and decodes its stream into a bitmap, returning null when reading
 * fails or the data does not decode.
 */
package com.ixtania.music.ui.main.view.fragment

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.IOException
import java.net.URL

suspend fun MyMixDetailFragment.ArtBitmapDownloadCoroutine(): Bitmap? {

    val url = URL(contentTitle)
    var bitmap: Bitmap? = null
    try {
        bitmap = url.openStream().use { BitmapFactory.decodeStream(it) }


    } catch (e: IOException) {
        bitmap = null
    }
    return bitmap
}
