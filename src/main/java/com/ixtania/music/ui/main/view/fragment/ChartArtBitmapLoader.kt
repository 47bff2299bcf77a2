/*
 * Downloads the image at chartImageUrl and decodes it into a Bitmap. It returns null when reading
 * throws an IOException or decoding produces nothing. ChartArtBitmapLoader wraps this as a suspend
 * block that takes a CoroutineScope, so it can be handed to a coroutine builder.
 */
package com.ixtania.music.ui.main.view.fragment

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.IOException
import java.net.URL

internal fun ChartDetailFragment.getBitmapFromUrl(): Bitmap? {

    val url = URL(chartImageUrl)
    var bitmap: Bitmap?= null
    try {
        bitmap = url.openStream().use { BitmapFactory.decodeStream(it) }

    } catch (e: IOException) {
    }
    return bitmap
}

/** [getBitmapFromUrl] as the block that ChartDetailFragment.setChartDetails runs on its artwork scope. */
class ChartArtBitmapLoader(private val fragment: ChartDetailFragment) : suspend (kotlinx.coroutines.CoroutineScope) -> Bitmap? {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope): Bitmap? = fragment.getBitmapFromUrl()
}
