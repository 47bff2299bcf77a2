package com.ixtania.music.ui.main.view.fragment

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.core.content.ContextCompat
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.CoroutineScope
import java.io.IOException
import java.net.URL

/** The collection's art (its artImageUrl) as a bitmap; null when it can't be read. Runs off the main thread. */
class CollectionArtBitmapTask(
    private val fragment: CollectionDetailsFragment,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (CoroutineScope) -> Bitmap? {
    override suspend fun invoke(scope: CoroutineScope): Bitmap? = try {
        URL(fragment.artImageUrl).openStream().use { BitmapFactory.decodeStream(it) }
    } catch (_: IOException) {
        null
    }
}

/** A collection with no art: its heading and status bar take the page's background colour. */
class CollectionDefaultBackgroundTask(
    private val fragment: CollectionDetailsFragment,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val context = fragment.context ?: return
        fragment.setArtImage(ContextCompat.getColor(context, R.color.home_bg_color), null)
    }
}
