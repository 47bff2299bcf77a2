package app.async

import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import androidx.media3.common.MediaItem

/** Converts media3 items to the legacy browser's items. */
object MediaConverters {
    @JvmStatic
    fun toBrowserItems(items: List<*>): List<MediaBrowserCompat.MediaItem> = items.filterIsInstance<MediaItem>().map {
        val description = MediaDescriptionCompat.Builder().setMediaId(it.mediaId).setTitle(it.mediaMetadata.title).build()
        MediaBrowserCompat.MediaItem(description, if (it.mediaMetadata.isBrowsable == true) MediaBrowserCompat.MediaItem.FLAG_BROWSABLE else MediaBrowserCompat.MediaItem.FLAG_PLAYABLE)
    }
}
