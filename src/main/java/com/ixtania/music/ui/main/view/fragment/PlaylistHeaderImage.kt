package com.ixtania.music.ui.main.view.fragment

import android.graphics.BitmapFactory
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.util2.ImageLoaderUtils
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.net.URL

/*
 * The playlist page's head art, as its details step (setDetailsCoroutine) starts it: the art
 * shown in the head's image view, its bitmap behind the head (ArtImageBgCoroutine6), and the
 * heading bar's colour.
 */

/** Shows the playlist's art [url] in the head's image view. */
suspend fun playlistImageLoadCoroutine(fragment: PlaylistDetailFragmentDynamic, url: String) {
    val context = fragment.context ?: return
    fragment.view?.findViewById<ImageView>(R.id.playlistAlbumArtImageView)?.let {
        ImageLoaderUtils.loadImage(R.drawable.bg_gradient_placeholder, context, it, url)
    }
}

/** The heading bar and status bar take the page's background colour. */
suspend fun playlistImageTask(fragment: PlaylistDetailFragmentDynamic) {
    val context = fragment.context ?: return
    fragment.updateArtImageBg(ContextCompat.getColor(context, R.color.home_bg_color))
}

/** Downloads the art ([PlaylistDetailFragmentDynamic.imageUrl]) and puts it behind the head. */
fun PlaylistDetailFragmentDynamic.loadHeaderImage() {
    val url = imageUrl
    if (url.isNullOrEmpty() || activity == null) return
    val bitmap = ioScope.async(Dispatchers.IO) {
        try {
            URL(url).openStream().use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            null
        }
    }
    scope.launch { ArtImageBgCoroutine6(bitmap, this@loadHeaderImage, true).run() }
}
