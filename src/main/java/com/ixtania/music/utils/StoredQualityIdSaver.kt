/*
 * Persists the user's chosen quality for one of four playback settings (music or video, stream or
 * download). The constructor captures which setting, the numeric id and its display title, and
 * save() logs them, then writes both to that setting's pair of shared-preference entries.
 */
package com.ixtania.music.utils

import com.ixtania.music.data.model.QualityAction

import app.data.preference.SharedPrefHelper

class StoredQualityIdSaver(
    val action: QualityAction,
    val qualityId: Int,
    val title: String
) {

    fun save() {
        CommonUtils.log("playbackQuality", "MusicPlaybackSettingQualityAdapter-setStoredSelectedQualityId-${action.qualityActionName}-Quality-${qualityId.toString()} - title-${title}")


        // Each branch writes the id and the title together so the stored pair matches; any other
        // QualityAction value leaves preferences untouched after logging.
        when (action) {
            QualityAction.MUSIC_PLAYBACK_STREAM_QUALITY -> {
                SharedPrefHelper.getInstance().setMusicPlaybackStreamQualityId(qualityId)
                SharedPrefHelper.getInstance().setMusicPlaybackStreamQualityTitle(title)
            }

            QualityAction.MUSIC_PLAYBACK_DOWNLOAD_QUALITY -> {
                SharedPrefHelper.getInstance().setMusicPlaybackDownloadQualityId(qualityId)
                SharedPrefHelper.getInstance().setMusicPlaybackDownloadQualityTitle(title)
            }

            QualityAction.VIDEO_PLAYBACK_STREAM_QUALITY -> {
                SharedPrefHelper.getInstance().setVideoPlaybackStreamQualityId(qualityId)
                SharedPrefHelper.getInstance().setVideoPlaybackStreamQualityTitle(title)
            }

            QualityAction.VIDEO_PLAYBACK_DOWNLOAD_QUALITY -> {
                SharedPrefHelper.getInstance().setVideoPlaybackDownloadQualityId(qualityId)
                SharedPrefHelper.getInstance().setVideoPlaybackDownloadQualityTitle(title)
            }

            else -> {}
        }
    }

}
