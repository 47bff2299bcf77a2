/*
 * Plays a downloaded item offline. It looks up the download record for the list entry at position
 * and copies that record's content id, local file path, DRM url and token, and lyrics link into a
 * new PlayableContentModel. It then passes the model to the activity's playContent.
 */
package com.ixtania.music.ui.base

import com.ixtania.music.data.database.AppDatabase
import com.ixtania.music.data.model.PlayableContentModel
import com.ixtania.music.utils.CommonUtils
import media.MediaItem

class PlayContentOffline(
    private val list: ArrayList<MediaItem>?,
    private val position: Int,
    private val activity: BaseActivity,
    private val apiCallInProgress: Boolean,
) {
    fun run() {
        // Any failure is only printed, so nothing plays. Failures include a missing download
        // record hitting a !! or a negative position.
        try {
            if (list.isNullOrEmpty().not()) {
                list?.let {
                    // Only the upper bound is checked: with 3 items, position 2 plays and position
                    // 3 does nothing.
                    if (it.size > position) {
                        val downloadedAudio = AppDatabase.getInstance()?.downloadDao()
                            ?.getById(list?.get(position)!!.id.toString())
                        val playableContentModel = PlayableContentModel()
                        // These are safe-call assignments: if data, head or a later link is null,
                        // Kotlin skips the assignment without evaluating its right-hand side.
                        playableContentModel.data?.head?.headData?.id =
                            downloadedAudio?.contentId!!
                        playableContentModel?.data?.head?.headData?.misc?.url =
                            downloadedAudio?.downloadedFilePath!!
                        playableContentModel?.data?.head?.headData?.misc?.downloadLink?.drm?.url =
                            downloadedAudio?.downloadUrl!!
                        playableContentModel?.data?.head?.headData?.misc?.downloadLink?.drm?.token =
                            downloadedAudio?.drmLicense!!
                        playableContentModel?.data?.head?.headData?.misc?.sl?.lyric?.link =
                            downloadedAudio?.lyricsUrl ?: null
                        // The flag is stored on the activity before playContent runs and is also
                        // passed to it.
                        activity.isApiCallInProgress = apiCallInProgress
                        CommonUtils.log(
                            "ContentOffline",
                            "setSongLyricsData playContentOfflineDeviceSongs: ${playableContentModel?.data?.head?.headData?.misc?.sl?.lyric?.link} title=> ${playableContentModel?.data?.head?.headData?.title}"
                        )
                        activity.playContent(playableContentModel, apiCallInProgress)
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
