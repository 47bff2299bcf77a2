/*
 * Starts a user playlist from its first track once the fragment has its data, or otherwise resets
 * the player and reloads the playlist. Non-premium users get the subscription dialog unless the
 * first track's movierights text contains "AMOD". If the database holds a download with the same
 * content id, a PlayableContentModel is filled from it and handed over directly. Otherwise the
 * content is fetched. Both of those paths then log the play-all event.
 */
package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.data.database.AppDatabase
import com.ixtania.music.data.model.PlayableContentModel
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.openSubscriptionDialog
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that starts playing the user's playlist from its first track,
 * using the downloaded copy when there is one.
 */
fun myPlaylistPlayAllAction(
    myPlaylistDetailFragment: MyPlaylistDetailFragment
): suspend CoroutineScope.() -> Unit = action@{
    if (myPlaylistDetailFragment.isDataLoaded) {
        if (!myPlaylistDetailFragment.trackList.isNullOrEmpty()) {
            // playIndex is reset before the rights check, so it is 0 even when the dialog stops
            // playback.
            MyPlaylistDetailFragment.playIndex = 0
            if (!CommonUtils.isPremiumUser() && !myPlaylistDetailFragment.trackList[0].data.misc.movierights.toString()
                    .contains("AMOD", false)
            ) {
                val context = myPlaylistDetailFragment.requireContext()
                CommonUtils.openSubscriptionDialog(context)
                // Leaving the labeled lambda here skips both playback and the play-all log.
                return@action
            }
            val database = AppDatabase.getInstance()
            val audio = database?.downloadedAudioDao()
                ?.findByContentId(myPlaylistDetailFragment.trackList[0].data.id)
            // The match is case-sensitive, and the row is used only when its contentId equals the
            // track id.
            if (audio != null && audio.contentId.equals(myPlaylistDetailFragment.trackList[0].data.id, false)) {
                val model = PlayableContentModel()
                val headData = model.data.head.headData
                headData.id = audio.contentId!!
                model.data.head.headData.misc.url = audio.downloadedFilePath
                val drm = model.data.head.headData.misc.downloadLink.drm
                drm.url = audio.downloadUrl!!
                model.data.head.headData.misc.downloadLink.drm.token = audio.drmLicense
                // The lyric link is copied only when the model already has a lyric object.
                model.data.head.headData.misc.sl.lyric?.link = audio.lyricsUrl
                myPlaylistDetailFragment.setPlayableContentListData(model)
                myPlaylistDetailFragment.setProgressBarVisible(false)
            } else {
                // The progress bar is shown before fetching the first track's playable content.
                myPlaylistDetailFragment.setProgressBarVisible(true)
                myPlaylistDetailFragment.fetchPlayableContent(myPlaylistDetailFragment.trackList[0].data.id)
            }
            val id = myPlaylistDetailFragment.trackList[0].data.id
            val title = myPlaylistDetailFragment.trackList[0].data.title
            val playlistTitle = MyPlaylistDetailFragment.playlistModel?.data?.head?.data?.title
            myPlaylistDetailFragment.logPlayAllEvent(id, title, playlistTitle!!)
        }
    } else {
        (myPlaylistDetailFragment.requireActivity() as MainActivity).resetPlayerState()
        // The argument true is passed on to fetchPlaylist after the player state is reset.
        myPlaylistDetailFragment.fetchPlaylist(true)
    }
}
