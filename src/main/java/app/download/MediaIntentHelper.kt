package app.download

import android.content.Intent
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import player.model.Track

/** Carries the media items of a download on an intent, and makes media items of tracks. */
object MediaIntentHelper {
    private const val URIS = "download_uris"
    private const val TITLES = "download_titles"

    /** The media item of each track: its URL, id and title. */
    @JvmStatic
    fun resolve(tracks: List<Track>): List<MediaItem> = tracks.map {
        MediaItem.Builder().setMediaId(it.id.toString()).setUri(Uri.parse(it.url))
            .setMediaMetadata(MediaMetadata.Builder().setTitle(it.title).build()).build()
    }

    /** Puts [items] on [intent]. */
    @JvmStatic
    fun attach(intent: Intent, items: List<MediaItem>) {
        intent.putStringArrayListExtra(URIS, ArrayList(items.map { it.localConfiguration?.uri.toString() }))
        intent.putStringArrayListExtra(TITLES, ArrayList(items.map { it.mediaMetadata.title.toString() }))
    }

    /** The media items the intent carries (or, without them, those of [tracks]). */
    @JvmStatic
    fun createMediaItemsFromIntent(intent: Intent, tracks: List<Track>): List<MediaItem> {
        val uris = intent.getStringArrayListExtra(URIS) ?: return resolve(tracks)
        val titles = intent.getStringArrayListExtra(TITLES)
        return uris.mapIndexed { i, uri ->
            MediaItem.Builder().setMediaId(tracks.getOrNull(i)?.id?.toString() ?: uri).setUri(Uri.parse(uri))
                .setMediaMetadata(MediaMetadata.Builder().setTitle(titles?.getOrNull(i)).build()).build()
        }
    }
}
