package app.util2

import android.content.Intent
import app.download.DialogCallbacks
import app.download.MediaIntentHelper
import com.google.common.collect.ImmutableList
import com.ixtania.music.utils.CommonUtils
import player.model.Track
import java.util.ArrayList
import java.util.Collections

class DownloadMediaItemsFetcher(private val intent: Intent, private val trackList: ArrayList<Track>,private val callback: DialogCallbacks?) {

    /**
     * Returns the items built before any exception; a failure anywhere drops that item and all
     * later ones.
     */
    fun fetch(): ArrayList<g3.w_2> {
        val finalList = ArrayList<g3.w_2>()
        try {
            val items = MediaIntentHelper.createMediaItemsFromIntent(intent,trackList)
            for (mediaItem in items) {
                // With no callback or no stored download for this item's key, the item is added
                // unchanged.
                val downloadInfo = callback?.downloads?.get(mediaItem.c.a)?.a
                CommonUtils.logDebugMessage("DWContentTitle","contentTitle-createMediaItems-${mediaItem.e.a}")
                // Items with a stored download are rebuilt from that download's request
                if (downloadInfo != null) {
                    val builder = g3.w_2.b_2(mediaItem)
                    // Throws if the stored request has no value here; the catch below then ends
                    // the loop.
                    builder.a = downloadInfo.a!!
                    builder.b = downloadInfo.b
                    val metadataBuilder = g3.c0_2.a_2()
                    metadataBuilder.a = mediaItem.e.a
                    builder.l = g3.c0_2(metadataBuilder)
                    builder.g = downloadInfo.f
                    builder.c = downloadInfo.c
                    // A null or empty list becomes an empty list; otherwise it is a read-only
                    // copy.
                    builder.f = downloadInfo.d?.takeIf { it.isNotEmpty() }?.let { Collections.unmodifiableList(ArrayList(it)) } ?: Collections.emptyList()
                    val db = builder.e
                    db.h = downloadInfo.e?.clone()
                    db.c = ImmutableList.copyOf(mediaItem.c!!.c?.d ?: ImmutableList.of())
                    finalList.add(builder.a())
                } else {
                    finalList.add(mediaItem)
                }
            }
        } catch (ignored: Exception) {}
        return finalList
    }
}
