/*
 * Filters a play queue before playback and keeps the selected position pointing at the same track.
 * Each track goes through three removal checks in order, and once one check removes it, the later
 * checks are skipped. A removed track that sat before the selection shifts the index down by one.
 * The result is a new TrackQueue; if anything throws, the original list and index are returned
 * unchanged.
 */
package app.util2

import android.content.Context
import player.model.Track
import player.model.TrackQueue
import com.ixtania.music.data.model.ContentTypes
import com.ixtania.music.utils.CommonUtils

class FilterAudioContentLambda(
    private val songDataList: ArrayList<Track>,
    private val selectedTrackIndex: Int,
    private val context: Context
) {
    fun filter(): TrackQueue {
        CommonUtils.logDebugMessage(
            "filterAudioContent",
            "CommonUtils-filterAudioContent-songDataList-" + songDataList.size
        )
        try {
            val finalTrackList: ArrayList<Track> = ArrayList()
            var finalTrackIndex: Int = selectedTrackIndex
            // Starts true, so with an empty list or an index past the end, every track except the
            // selected position faces the dialog check below.
            var selectedTrackDialogPopupStatus: Boolean = true
            if (songDataList.isNotEmpty() && songDataList.size > finalTrackIndex) {
                val track: Track = songDataList[finalTrackIndex]
                selectedTrackDialogPopupStatus = CommonUtils.isDialogShowing(track)
            }
            for ((i: Int, track: Track) in songDataList.withIndex()) {
                var removeStatus: Boolean = false
                // When the selected track shows the dialog, every other track that does not show
                // it is removed.
                if (selectedTrackDialogPopupStatus) {
                    if (selectedTrackIndex != i) {
                        val dialogPopupStatus: Boolean = CommonUtils.isDialogShowing(track)
                        if (dialogPopupStatus) {
                            removeStatus = false
                        } else {
                            removeStatus = true
                        }
                    }
                }
                if (!removeStatus) {
                    // Tracks for which checkFeatureEnabled returns true for their explicit flag
                    // are dropped.
                    val featureEnabled: Boolean =
                        CommonUtils.checkFeatureEnabled(context, track.explicit, false)
                    if (featureEnabled) {
                        removeStatus = true
                    }
                }
                if (!removeStatus) {
                    if (track.id == 0L) {
                        // A track with id 0 is kept only if it is an Audio_Ad, this is a debug
                        // build, and it sits at or after the selected index; any other track with
                        // id 0 is removed.
                        if (track.contentType != ContentTypes.Audio_Ad.value || !CommonUtils.isDebugBuild() ||
                            (track.contentType == ContentTypes.Audio_Ad.value && selectedTrackIndex > i)
                        ) {
                            removeStatus = true
                        }
                    }
                }
                if (removeStatus) {
                    CommonUtils.logDebugMessage(
                        "filterAudioContent",
                        "CommonUtils-Removed content: " + track.id + "-" + track.title
                    )
                    // Example: with [A, B, C, D] and index 2, removing B gives [A, C, D] and index
                    // 1, still on C.
                    if (selectedTrackIndex > i) {
                        finalTrackIndex--
                    }
                } else {
                    finalTrackList.add(track)
                }
            }
            CommonUtils.logDebugMessage(
                "filterAudioContent",
                "CommonUtils-filterAudioContent-finalTrackList-" + finalTrackList.size
            )
            // If the selected track itself is removed, the index now points at the track that
            // followed it, or at the last kept track when none followed it.
            return TrackQueue(
                trackListData = finalTrackList,
                selectedTrackIndex = finalTrackIndex.coerceAtMost(maxOf(finalTrackList.lastIndex, 0))
            )
        } catch (e: Exception) {
            CommonUtils.logDebugMessage(
                "filterAudioContent",
                "CommonUtils-filterAudioContent-finalTrackList-Exception-" + songDataList.size
            )
            CommonUtils.logDebugMessage(
                "filterAudioContent",
                "CommonUtils-filterAudioContent-finalTrackList-Exception-" + e.message
            )
        }
        return TrackQueue(
            trackListData = songDataList,
            selectedTrackIndex = selectedTrackIndex
        )
    }
}
