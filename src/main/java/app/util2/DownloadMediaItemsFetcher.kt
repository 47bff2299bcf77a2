/*
 * Turns an intent and a track list into playable media items, using offline download data wherever
 * a stored download exists. The class is itself a suspending function of a CoroutineScope, so it
 * can be handed to a coroutine builder; invoke just calls fetch, which does no suspending work.
 * fetch gets the items from MediaIntentHelper and looks each one up by URI in the callback's
 * downloads.
 */
package app.util2

import android.content.Intent
import app.download.DialogCallbacks
import app.download.MediaIntentHelper
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import kotlinx.coroutines.CoroutineScope
import com.google.common.collect.ImmutableMap
import com.ixtania.music.utils.CommonUtils
import player.model.Track
import java.util.ArrayList
import java.util.Collections

class DownloadMediaItemsFetcher(private val intent: Intent, private val trackList: ArrayList<Track>,private val callback: DialogCallbacks?) : suspend (CoroutineScope) -> List<MediaItem> {

    override suspend fun invoke(scope: CoroutineScope): List<MediaItem> = fetch()

    fun fetch(): ArrayList<MediaItem> {
        val finalList = ArrayList<MediaItem>()
        try {
            val items = MediaIntentHelper.createMediaItemsFromIntent(intent,trackList)
            for (mediaItem in items) {
                // A null callback, or a URI with no download entry, leaves downloadInfo null, so
                // the item passes through unchanged.
                val downloadInfo = callback?.downloads?.get(mediaItem.localConfiguration?.uri)?.request
                CommonUtils.logDebugMessage("DWContentTitle","contentTitle-createMediaItems-${mediaItem.mediaMetadata.title}")
                // Items with a stored download are rebuilt from that download's request
                if (downloadInfo != null) {
                    val builder = mediaItem.buildUpon()
                    builder.setMediaId(downloadInfo.id!!)
                    builder.setUri(downloadInfo.uri)
                    // The metadata is rebuilt from the title alone, so other metadata on the
                    // incoming item is not carried over.
                    val metadataBuilder = MediaMetadata.Builder()
                    metadataBuilder.setTitle(mediaItem.mediaMetadata.title)
                    builder.setMediaMetadata(metadataBuilder.build())
                    builder.setCustomCacheKey(downloadInfo.customCacheKey)
                    builder.setMimeType(downloadInfo.mimeType)
                    // Stream keys are copied into an unmodifiable list; null or empty keys become
                    // an empty list.
                    builder.setStreamKeys(downloadInfo.streamKeys?.takeIf { it.isNotEmpty() }?.let { Collections.unmodifiableList(ArrayList(it)) } ?: Collections.emptyList())
                    mediaItem.localConfiguration!!.drmConfiguration?.let { drm ->
                        builder.setDrmConfiguration(drm.buildUpon().setKeySetId(downloadInfo.keySetId?.clone())
                            .setLicenseRequestHeaders(ImmutableMap.copyOf(drm.licenseRequestHeaders)).build())
                    }
                    finalList.add(builder.build())
                } else {
                    finalList.add(mediaItem)
                }
            }
        } catch (ignored: Exception) {}
        // Any exception, such as a null request id at the !! above, stops the loop and returns
        // only the items added so far.
        return finalList
    }
}
