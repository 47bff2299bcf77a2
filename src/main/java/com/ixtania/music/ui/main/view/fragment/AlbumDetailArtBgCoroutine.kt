package com.ixtania.music.ui.main.view.fragment

import android.graphics.BitmapFactory
import androidx.core.content.ContextCompat
import com.ixtania.myplay.activity.R
import e6.b_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URL

/**
 * The album page's head colour when no art came with the page (AlbumDetailFragment.setDetails):
 * the head [image]'s dominant colour, or the page's own background colour when the image can't be
 * read, goes to the heading bar and the status bar.
 */
class AlbumDetailArtBgCoroutine(
    private val fragment: AlbumDetailFragment,
    private val image: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val bitmap = withContext(Dispatchers.IO) {
            try {
                URL(image).openStream().use { BitmapFactory.decodeStream(it) }
            } catch (e: Exception) {
                null
            }
        }
        val context = fragment.context ?: return
        val fallback = ContextCompat.getColor(context, R.color.home_bg_color)
        if (bitmap == null) return fragment.applyToolbarColor(fallback)
        b_2.b_3(bitmap).b { palette -> fragment.applyToolbarColor(palette?.a() ?: fallback) }
    }
}
