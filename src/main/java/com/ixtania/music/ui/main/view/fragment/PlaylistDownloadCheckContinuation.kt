/*
 * Scans a playlist's rows on a background dispatcher and checks three things against the local
 * database and the shared player state: whether any row is queued with download-all, whether every
 * row is already downloaded, and which row is the track now playing. Each row's isCurrentPlaying
 * flag is set in place. The header download icon's selected state is posted to the fragment's
 * scope. When a playing row is found, the play icon is chosen from the activity's player state and
 * the adapter is refreshed.
 */
package com.ixtania.music.ui.main.view.fragment

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.ixtania.music.data.database.AppDatabase
import com.ixtania.music.data.model.ContentTypes
import com.ixtania.music.data.model.PlaylistModel
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.customview.downloadmanager.model.DownloadQueue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun MyPlaylistDetailFragment.checkAllContentDownloadedOrNot(rows: List<PlaylistModel.Data.Body.Row?>?) {
    lifecycleScope.launch {
        // Stops before any work if the fragment is detached, since the later UI steps need its
        // context and binding.
        if (!isAdded || context == null)
            return@launch
        var isCurrentContentPlayingFromThis = false
        // Null or empty rows do nothing at all, so the header icon keeps its previous state.
        if (rows != null && rows.size > 0) {
            if (null == MyPlaylistDetailFragment.mDataObject?.data?.head?.data) {
                return@launch
            }
            CommonUtils.logDebugMessage("isCurrentContentPlayingFromThis", "isCurrentContentPlayingFromThis-1-$isCurrentContentPlayingFromThis")
            // The scan's result is whether a playing row was found; it is read on the main thread
            // below.
            isCurrentContentPlayingFromThis = withContext(Dispatchers.Default) {
                CommonUtils.logDebugMessage("isCurrentContentPlayingFromThis", "isCurrentContentPlayingFromThis-2-$isCurrentContentPlayingFromThis")
                try {
                    if (isAdded && context != null) {
                        var isPlayingFromThis = false
                        var isPlayingAll = false
                        var isOkDownload = false
                        if (!rows.isNullOrEmpty()) {
                            var queue: DownloadQueue? = null
                            // stays true only while every row so far is already downloaded
                            var downloadAll = true
                            try {
                                for (i in rows) {
                                    if (i != null) {
                                        if (!isPlayingAll) {
                                            // Rows are looked up only until the first download-all
                                            // hit; for rows A, B and C where B is queued with
                                            // downloadAll 1, only A and B are queried.
                                            queue = AppDatabase.getDatabase()?.downloadQueueDao()?.get(ContentTypes.AUDIO.value, i.data?.id.toString())
                                            // With no stored entry, contentId is null and the
                                            // downloadAll check below fails, so only a stored
                                            // entry with value 1 sets isPlayingAll.
                                            if (queue?.contentId.equals(i.data?.id, false)) {
                                                if (queue?.downloadAll == 1) {
                                                    isPlayingAll = true
                                                }
                                            }
                                        }

                                        if (downloadAll) {
                                            // After one row is missing from the downloaded table,
                                            // later rows are not looked up and isOkDownload stays
                                            // false. So it ends true only when every non-null row
                                            // was found: for A, B and C with B missing, it is
                                            // false after two lookups.
                                            val onlineAudioDownload = AppDatabase.getDatabase()?.downloadedAudioDao()?.get(ContentTypes.AUDIO.value, i.data?.id)
                                            if (null != onlineAudioDownload && onlineAudioDownload.contentId.equals(i.data?.id, false)) {
                                                isOkDownload = true
                                            } else {
                                                downloadAll = false
                                                isOkDownload = false
                                            }
                                        }

                                        if (!isPlayingFromThis) {
                                            // The size check keeps get from running past the end
                                            // of the shared song list; with no list, the row is
                                            // marked not playing.
                                            if (BaseActivity.songDataList != null && BaseActivity.songDataList?.isNotEmpty() == true && BaseActivity.songDataList?.size!! > BaseActivity.nowPlayingPosition) {
                                                val connect = BaseActivity.songDataList?.get(BaseActivity.nowPlayingPosition)?.id
                                                val s = connect?.toString()
                                                // A playing song with no id matches no row.
                                                val isPlayingTrack = s?.equals(i.data?.id) == true
                                                if (isPlayingTrack) {
                                                    i.data?.isCurrentPlaying = true
                                                    isPlayingFromThis = true
                                                } else {
                                                    i.data?.isCurrentPlaying = false
                                                    // Runs for every non-matching row before the
                                                    // match; showPlayIcon is sent to the main thread
                                                    // through fragmentScope.
                                                    fragmentScope.launch {
                                                        this@checkAllContentDownloadedOrNot.showPlayIcon(true)
                                                    }
                                                }
                                            } else {
                                                i.data?.isCurrentPlaying = false
                                            }
                                        } else {
                                            // Once the playing row is found, each later row is
                                            // cleared, so at most one row is flagged even if ids
                                            // repeat.
                                            i.data?.isCurrentPlaying = false
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                            }
                            CommonUtils.logDebugMessage("isCurrentContentPlayingFromThis", "isCurrentContentPlayingFromThis-3-$isPlayingFromThis")
                        }
                        CommonUtils.logDebugMessage("isCurrentContentPlayingFromThis", "isCurrentContentPlayingFromThis-4-$isPlayingFromThis")
                        // The icon is shown in both branches and is selected when a download-all
                        // entry exists or every row is downloaded.
                        fragmentScope.launch {
                            binding.apply {
                                try {
                                    if (isAdded && context != null) {
                                        if (isPlayingAll || isOkDownload) {
                                            ivHeaderDownload.visibility = View.VISIBLE
                                            ivHeaderDownload.isSelected = true
                                        } else {
                                            ivHeaderDownload.visibility = View.VISIBLE
                                            ivHeaderDownload.isSelected = false
                                        }
                                    }
                                } catch (ignored: Exception) {
                                }
                            }
                        }
                        return@withContext isPlayingFromThis
                    }
                } catch (e: Exception) {
                }
                // Reached when the fragment detached during the switch or an exception escaped, so
                // the caller sees no playing row.
                false
            }

            CommonUtils.logDebugMessage("isCurrentContentPlayingFromThis", "isCurrentContentPlayingFromThis-5-$isCurrentContentPlayingFromThis")
            // Icon and adapter changes touch views, so they run on the main dispatcher.
            withContext(Dispatchers.Main) {
                CommonUtils.logDebugMessage("isCurrentContentPlayingFromThis", "isCurrentContentPlayingFromThis-6-$isCurrentContentPlayingFromThis")
                if (isCurrentContentPlayingFromThis) {
                    if (activity != null) {
                        // Player state 1 calls showPlayIcon(false); state 2 and any other value
                        // call showPlayIcon(true).
                        if ((requireActivity() as MainActivity).getAudioPlayerState() == 1) {
                            showPlayIcon(false)
                        } else if ((requireActivity() as MainActivity).getAudioPlayerState() == 2) {
                            showPlayIcon(true)
                        } else {
                            showPlayIcon(true)
                        }
                    }
                    // Redraws the rows with their new isCurrentPlaying flags; when no row is
                    // playing, no refresh happens here.
                    mRecyclerViewAdapter?.notifyDataSetChanged()
                    CommonUtils.logDebugMessage("isCurrentContentPlayingFromThis", "isCurrentContentPlayingFromThis-7-$isCurrentContentPlayingFromThis")
                }
            }
            CommonUtils.logDebugMessage("isCurrentContentPlayingFromThis", "isCurrentContentPlayingFromThis-8-$isCurrentContentPlayingFromThis")
        }
    }
}
