/*
 * Starts playback of one track from a list by copying its id and URL into a new
 * PlayableContentModel. DRM and lyric fields are cleared, and the model is handed to the activity
 * together with the offline flag. Only the track at startIndex is used.
 */
package com.ixtania.music.ui.base

import com.ixtania.music.data.model.PlayableContentModel
import com.ixtania.music.utils.CommonUtils
import strings.offline.OfflineStrings
import player.model.Track

class OfflineSongsPlayer(private val startIndex: Int, private val activity: BaseActivity, private val songs: ArrayList<Track>?, private val offlineMode: Boolean) {

    fun playSongs() {
        var logMessage: String = OfflineStrings.logPrefix
        try {
            if (songs != null){
                // A null or empty list, or startIndex not below the size, plays nothing. A
                // negative index throws and is caught below.
                if (songs.isNotEmpty() && songs.size>startIndex){
                    val playableContentModel = PlayableContentModel()
                    // Every step is a safe call, so if the new model has no data, head or
                    // headData, these assignments are skipped without error.
                    playableContentModel.data?.head?.headData?.id = "${songs[startIndex]?.id}"
                    playableContentModel.data?.head?.headData?.misc?.url = "${songs[startIndex]?.url}"
                    playableContentModel.data?.head?.headData?.misc?.downloadLink?.drm?.url = ""
                    playableContentModel.data?.head?.headData?.misc?.downloadLink?.drm?.token = ""
                    playableContentModel.data?.head?.headData?.misc?.sl?.lyric?.link = ""
                    // The flag is set before playDeviceSong so the activity already sees the mode
                    // when playback starts.
                    activity.isOfflineMode = offlineMode

                    // Title is never set above, so the log shows whatever PlayableContentModel
                    // holds by default.
                    logMessage = StringBuilder(logMessage).append( playableContentModel.data?.head?.headData?.misc?.sl?.lyric?.link + " title=> " + playableContentModel.data?.head?.headData?.title ).toString()
                    CommonUtils.logDebugMessage("OfflineSongs", logMessage)
                    activity.playDeviceSong(playableContentModel, offlineMode)
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
