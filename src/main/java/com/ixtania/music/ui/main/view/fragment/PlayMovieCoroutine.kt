/*
 * Starts the video player for a movie fragment. When invoked it checks that the fragment is
 * attached. It then prepares the hosting MainActivity and waits one second, builds a bundle with
 * the parsed playable items and content ids, and records whether audio was in state 2 before
 * pausing it. Last, it launches VideoPlayerActivity.
 */
package com.ixtania.music.ui.main.view.fragment

import android.content.Intent
import android.os.Bundle
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.player.videoplayer.VideoPlayerActivity
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import app.data.preference.SharedPrefHelper
import java.util.concurrent.TimeUnit

internal class PlayMovieCoroutine(private val fragment: MovieV1Fragment, private val fromSelection: Boolean, private val selectedContentId: String) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.let { frag ->
            if (!frag.isAdded || frag.context == null) return
            val activity = frag.context
            if (activity is MainActivity) {
                activity.prepareForVideoPlay()
                // Only a MainActivity host gets the prepare call and the 1000 ms pause before the
                // player intent is built.
                delay(1000)
            }
            val tag = frag.TAG
            CommonUtils.logDebugMessage(tag, "PLAY MOVIE = ")
            val playableItemList = CommonUtils.parseItemList("https://stream.example/c/5/481/3d4/48090348/48090348_,100,400,750,1000,1600,.mp4.m3u8?token=STREAM_TOKEN_PLACEHOLDER")
            val intent = Intent(frag.requireContext(), VideoPlayerActivity::class.java)

            val bundle = Bundle()
            bundle.putParcelableArrayList("ItemKey", playableItemList)
            bundle.putString("videoAudioList", "video")
            // A selection launch sends the chosen id with type_id 51; otherwise the fragment's own
            // contentId goes with type_id 4.
            if (fromSelection) {
                bundle.putString("selected_content_id", selectedContentId)
                bundle.putInt("type_id", 51)
            } else {
                bundle.putString("selected_content_id", frag.contentId)
                bundle.putInt("type_id", 4)
            }
            bundle.putInt("content_type", 4)

            intent.putExtra("BundleKey", bundle)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
            // The stored start position is in seconds and is converted to milliseconds here, so 30
            // becomes 30000.
            bundle.putLong("video_start_position", TimeUnit.SECONDS.toMillis(IxtaniaMusicApp.instance!!.getVideoStartPosition(frag.contentId!!)!!))
            (frag.requireActivity() as MainActivity).registerEventListener(frag, "videoPlayerEvent")
            if (frag.activity != null) {
                // The preference flag stores whether the audio player state was 2 before pausing.
                if ((frag.activity as MainActivity).getAudioPlayerState() == 2) {
                    SharedPrefHelper.getInstance().setAudioPlayingBeforeVideo(true)
                } else {
                    SharedPrefHelper.getInstance().setAudioPlayingBeforeVideo(false)
                }
                (frag.activity as MainActivity).pauseAudioPlayer()
            }
            // This assignment replaces the CLEAR_TASK flag set earlier, so the started intent
            // carries only SINGLE_TOP and CLEAR_TOP.
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
            frag.startActivity(intent)
        }
    }
}
