/*
 * Hands the current track to the activity's pre-cache handler only when a pre-cache manager exists
 * and pre-caching is enabled; otherwise nothing happens.
 */
package com.ixtania.music.ui.base

import com.ixtania.music.utils.CommonUtils
import media.MediaItem
import kotlin.jvm.internal.Ref

class UpdateSongUrlTrack(
    private val activity: BaseActivity,
    private val track: Ref.ObjectRef<MediaItem>
) {
    fun run() {
        activity.preCacheManager?.let { osm ->
            val subTrack = track.element!!
            if (osm.isPreCacheEnabled) {
                CommonUtils.log(
                    "preCatchContent",
                    "AudioPlayerService-onStartCommand-PlaybackControls.ADD_PRE_CACHED_URL.name-track.url-${subTrack.url}"
                )
                osm.getPreCacheHandler().addPreCachedUrl(
                    osm,
                    subTrack
                )
            }
        }
    }

}
