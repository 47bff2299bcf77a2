/*
 * When a track is removed from downloads, every queued song with the same id has its url cleared
 * and its image replaced by the track's, and each change is logged. The same pass checks whether
 * the song at the current player position is the removed track. If it is, the bottom bar is hidden
 * on the main thread.
 */
package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.customview.downloadmanager.model.DownloadedAudio
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ci.LogUtil

internal suspend fun DownloadedContentDetailFragment.updateRemovedContent(updatedAudio: DownloadedAudio) {
        var isPlayerVisible = false

        // Ids are compared as strings. A null queue skips the whole pass, so the bar stays as it
        // is.
        BaseActivity.songDataList?.forEach { data ->
            if (data.id.toString() == updatedAudio.contentId) {
                data.url = ""
                // A null image becomes an empty string, so the old image is never kept.
                data.image = updatedAudio.image.orEmpty()
                LogUtil.logTrackInfo(
                    StringBuilder("track.title-").append(data.title).append(" - track.image-"),
                    data.image,
                    CommonUtils,
                    "onContentRemovedFromDownload"
                )
            }

            // Flag when the removed content is the one at the current player position
            if (BaseActivity.songDataList?.size!! > BaseActivity.currentPosition) {
                // Example: with five queued songs and currentPosition 2, only the third song's id
                // is compared. A position of 5 or more skips this check.
                if (BaseActivity.songDataList?.get(BaseActivity.currentPosition)?.id.toString() == updatedAudio.contentId) {
                    LogUtil.logTrackInfo(
                        StringBuilder("songDataList.title-")
                            .append(BaseActivity.songDataList?.get(BaseActivity.currentPosition)?.title)
                            .append(" - songDataList.image-"),
                        BaseActivity.songDataList?.get(BaseActivity.currentPosition)?.image,
                        CommonUtils,
                        "onContentRemovedFromDownload"
                    )
                    isPlayerVisible = true
                }
            }
        }

        if (isPlayerVisible) {
            // The bar change is switched to the main thread. A context that is not a MainActivity
            // leaves the bar unchanged.
            withContext(Dispatchers.Main) {
                (context as? MainActivity)?.let { baseActivity ->
                    baseActivity.setBottomBarVisible(false)
                }
            }
        }

    }
