/*
 * Handles clicks on MusicVideoDetailsFragment controls, choosing behaviour from the action code
 * given at construction. Action 0 seeks the fragment's exoPlayer back 10,000 ms, refreshes the
 * skip buttons and sends a skip-backward analytics event. Every other code opens
 * SimilarVideoFragment, but only when the shared MusicVideoDetailsFragment.currentPlaylist has
 * recommendations. Item details come from the companion's playableItemPosition index into
 * fragment.playableList, so that index must be valid at click time.
 */
package com.ixtania.music.ui.main.view.fragment

import android.support.v4.media.session.e_2
import android.view.View
import app.analytics.event.VideoPlayerSkipBackwardEvent
import app.analytics2.EventManager
import app.util2.DateUtils
import com.facebook.common.XBBD.CGnU
import com.ixtania.music.utils.CommonUtils

class MusicVideoClickListener2(
    private val fragment: MusicVideoDetailsFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val exoPlayer = fragment.exoPlayer
                if (exoPlayer != null) {
                    val currentPosition: Long = exoPlayer.getCurrentPosition()
                    // For example, a position of 25,000 ms seeks to 15,000 ms.
                    exoPlayer.seekTo(currentPosition - 10000)
                }
                // With no exoPlayer, the click ends here and no analytics are sent.
                fragment.updateSkipButtons(exoPlayer?.getCurrentPosition() ?: return)

                //analytics
                val eventProperties = HashMap<String, String>()
                // Every property below reads the same playableList entry at the shared
                // playableItemPosition.
                eventProperties["content_type_streaming"] =
                    DateUtils.toEventValue(CGnU.SPoWu + fragment.playableList.get(MusicVideoDetailsFragment.playableItemPosition).data?.head?.headData?.type)
                eventProperties["Content Name"] =
                    fragment.playableList.get(MusicVideoDetailsFragment.playableItemPosition).data?.head?.headData?.title!!
                eventProperties["player_type"] = "Full Player"
                eventProperties["Content ID"] =
                    fragment.playableList.get(MusicVideoDetailsFragment.playableItemPosition).data?.head?.headData?.id!!
                eventProperties["rewind_by"] = "10 Seconds"
                // This is read after the seek, so it reports the new position, not the one before
                // the click.
                eventProperties["current_playback_time"] =
                    DateUtils.formatTime(fragment.exoPlayer?.currentPosition!!)
                eventProperties["duration"] =
                    DateUtils.formatTime(fragment.exoPlayer?.duration!!)

                e_2.j("videobackword", eventProperties, CommonUtils, "TAG")
                EventManager.instance.sendEvent(VideoPlayerSkipBackwardEvent(eventProperties))
            }

            else -> {
                // A null body, or a null or empty recomendation list, ends the click with nothing
                // shown.
                if (MusicVideoDetailsFragment.currentPlaylist?.data?.body == null) return
                if (MusicVideoDetailsFragment.currentPlaylist?.data?.body?.recomendation == null || MusicVideoDetailsFragment.currentPlaylist?.data?.body?.recomendation?.isEmpty() == true) return
                val recommendationsFragment =
                    SimilarVideoFragment(
                        MusicVideoDetailsFragment.currentPlaylist,
                        fragment
                    )
                // The fragment manager hosts the dialog under the tag "open".
                recommendationsFragment.show(fragment.requireFragmentManager(), "open")
            }
        }
    }
}
