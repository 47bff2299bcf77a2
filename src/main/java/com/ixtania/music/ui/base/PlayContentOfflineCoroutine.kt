/*
 * Looks up the downloaded audio record for the track at position and plays it from local storage
 * through the activity. The record's content id, file path, download URL, DRM license and lyrics
 * URL are copied into a new PlayableContentModel. The activity's auto-play flag is then set, and
 * playDownloadedContent is called with the same flag.
 */
package com.ixtania.music.ui.base

import com.ixtania.music.data.database.AppDatabase
import com.ixtania.music.data.model.PlayableContentModel
import com.ixtania.music.utils.CommonUtils
import player.model.Track

class PlayContentOfflineCoroutine(
    private val position: Int,
    private val activity: BaseActivity,
    private val tracks: ArrayList<Track>?,
    private val autoPlay: Boolean,
) {
    fun run() {
        // A null or empty list, or a position at or past the end, returns without playing. A
        // negative position passes these checks, and its failure in get is caught below.
        if (tracks.isNullOrEmpty()) return
        if (tracks.size <= position) return
        try {
            val downloadedAudio = AppDatabase.getInstance()?.getDownloadedAudioDao()
                ?.getDownloadedAudioById(tracks?.get(position)!!.id.toString())
            val playableContentModel = PlayableContentModel()

            // A missing record, or a null content id, path, URL or license, throws at the `!!` and
            // lands in the catch, so nothing plays. A null lyrics URL is allowed.
            playableContentModel.data?.head?.headData?.id =
                downloadedAudio?.contentId!!
            playableContentModel.data?.head?.headData?.misc?.url =
                downloadedAudio?.downloadedFilePath!!
            playableContentModel.data?.head?.headData?.misc?.downloadLink?.drm?.url =
                downloadedAudio?.downloadUrl!!
            playableContentModel.data?.head?.headData?.misc?.downloadLink?.drm?.token =
                downloadedAudio?.drmLicense!!
            playableContentModel.data?.head?.headData?.misc?.sl?.lyric?.link =
                downloadedAudio?.lyricsUrl

            activity.isAutoPlay = autoPlay
            CommonUtils.logDebugMessage(
                "ContentOffline",
                "setSongLyricsData playContentOfflineDeviceSongs: ${playableContentModel.data?.head?.headData?.misc?.sl?.lyric?.link} title=> ${playableContentModel.data?.head?.headData?.title}"
            )
            activity.playDownloadedContent(playableContentModel, autoPlay)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
