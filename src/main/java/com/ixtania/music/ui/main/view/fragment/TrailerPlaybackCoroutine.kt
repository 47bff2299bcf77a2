/*
 * Launches VideoPlayerActivity to play a TV show trailer from TvShowDetailsFragment. It runs only
 * while the fragment is attached, has a context and the URL is non-empty. It first sets
 * BaseActivity.selectedTrack to the first track of the first season. Then it packs the parsed item
 * list, the seasons, mute state, title, resume position and content ids into a Bundle under
 * "BundleKey". Before starting the activity, it calls MainActivity.openVideoPlayer, stores a
 * player flag that is true only when playerType is 2, and shows the mini player. Any exception
 * along the way is logged and no player starts.
 */
package com.ixtania.music.ui.main.view.fragment

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.TextView
import com.ixtania.music.player.videoplayer.VideoPlayerActivity
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import constants.bundle.BundleKeys
import app.data.preference.SharedPrefHelper
import app.util2.AdUnitProvider

class TrailerPlaybackCoroutine(val fragment:TvShowDetailsFragment,val trailerUrl:String) {
    operator fun invoke() {
        val url = trailerUrl
        val fragment = fragment
        try {
            if (fragment.isAdded && fragment.context != null && url.isNotEmpty()) {
                // seasonList and its first season's tracks must each have at least one entry.
                // Otherwise the index access throws, and the catch below logs it.
                BaseActivity.selectedTrack = fragment.seasonList[0].data.misc.tracks[0]
                val itemList = CommonUtils.parseItemList(url)
                val intent = Intent(fragment.requireContext(), VideoPlayerActivity::class.java)
                val extras = Bundle()
                extras.putParcelableArrayList("ItemKey", itemList)
                extras.putParcelableArrayList("season", fragment.seasonList)
                extras.putBoolean("isMute", AdUnitProvider.isMuted)
                extras.putString("videoAudioList", "video")
                // The heading is the on-screen title with a suffix; for example, "Show X" becomes
                // "Show X - Trailer".
                extras.putString(
                    "heading",
                    fragment.requireView().findViewById<TextView>(R.id.tvTitle).text
                        .toString() + " - Trailer"
                )
                extras.putString("Trailer_url", url)
                extras.putInt("recent_episode", fragment.recentEpisode)
                // seasonId must be non-null, or the !! throws and the launch is abandoned.
                extras.putInt(BundleKeys.SEASON_ID_KEY, fragment.seasonId?.toInt()!!)
                // The same current position is stored under two keys. Both keys are left out when
                // there is no player controller.
                if (fragment.playerController != null) extras.putLong(
                    "currentPlayerPosition", fragment.playerController?.getCurrentPosition()!!
                )
                if (fragment.playerController != null) extras.putLong(
                    "video_start_position", fragment.playerController?.getCurrentPosition()!!
                )
                extras.putString(
                    "selected_content_id",
                    fragment.seasonList[0].data.misc.tracks[0].data.id
                )
                extras.putInt("content_type", 5)
                // A non-numeric or null type is sent as 0.
                extras.putInt("type_id", fragment.seasonList[0].data.misc.tracks[0].data.type?.toIntOrNull() ?: 0)
                intent.putExtra("BundleKey", extras)
                intent.putExtra("thumbnailImg", fragment.seasonList[0].data.misc.tracks[0].data.image)
                // Assigning flags replaces any flags set earlier on this intent rather than adding
                // to them.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                (fragment.requireActivity() as MainActivity).openVideoPlayer(
                    fragment, "videoPlayerEvent"
                )
                if (fragment.activity != null) {
                    if ((fragment.activity as MainActivity).playerType == 2) {
                        SharedPrefHelper.getInstance().setPlayerFlag(true)
                    } else {
                        SharedPrefHelper.getInstance().setPlayerFlag(false)
                    }
                    (fragment.activity as MainActivity).showMiniPlayer()
                }
                // From Android 13 (TIRAMISU) on, the player is started without a result. On older
                // versions it is started for a result with request code 100543.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    fragment.startActivity(intent)
                } else {
                    fragment.startActivityForResult(intent, 100543)
                }
            }
        } catch (e: Exception) {
            CommonUtils.logDebugMessage("TrailerPlayback", "Trailer launch failed: $e")
        }
    }

}
