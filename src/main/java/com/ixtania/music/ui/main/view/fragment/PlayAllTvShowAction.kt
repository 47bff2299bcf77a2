/*
 * Plays one episode of a TV show's first season in the video player, as the body of a coroutine.
 * It reads the fragment's season list and builds a DownloadPlayCheckModel for the track at index.
 * Only when CommonUtils.checkSubscriptionStatus approves does it store the track, fill a Bundle
 * and Intent for VideoPlayerActivity, register the fragment for media events, record whether audio
 * should resume and start the activity. Every exception is swallowed, so a failure anywhere ends
 * the call with Unit.
 */
package com.ixtania.music.ui.main.view.fragment

import android.content.Intent
import android.os.Build
import android.os.Bundle
import app.data.preference.SharedPrefHelper
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.data.model.ClickAction
import com.ixtania.music.data.model.DownloadPlayCheckModel
import com.ixtania.music.data.model.PlaylistModel
import com.ixtania.music.data.model.RestrictedDownload
import com.ixtania.music.player.videoplayer.VideoPlayerActivity
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.checkSubscriptionStatus
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class PlayAllTvShowAction(private val  fragment: TvShowDetailsFragment,
                          private val index: Int
) : Function2<CoroutineScope, Continuation<Unit>?, Any?> {
    /**
     * The continuation is never used; the body runs straight through and returns Unit whether it
     * launches, bails out early or catches an exception.
     */
    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>?): Any? {
        val listSeason: List<PlaylistModel.Data.Body.Row.Season>?
        try {
            // Returns early when the fragment is detached or has no context, because
            // requireContext and requireActivity below would throw.
            if (!fragment.isAdded || fragment.context == null) return Unit
            listSeason = fragment.seasonList
            // An empty season list means there is nothing to play; only season 0 is ever read.
            if (listSeason.isEmpty()) return Unit
            val size = listSeason[0].data.misc.tracks.size
            // Guards the index into season 0's tracks: with 5 tracks, index 4 goes ahead and index
            // 5 returns without doing anything.
            if (size > index) {
                // The model describes a single video episode to be played, not downloaded or paid
                // for directly, and asks for the subscription popup if access is refused.
                val downloadPlayCheckModel = DownloadPlayCheckModel()
                downloadPlayCheckModel.contentId = (fragment.seasonList.get(
                    0
                ).data.misc.tracks.get(index) as PlaylistModel.Data.Body.Row.Season.SeasonData.Misc.Track).data.id
                downloadPlayCheckModel.contentTitle = (fragment.seasonList.get(
                    0
                ).data.misc.tracks.get(index) as PlaylistModel.Data.Body.Row.Season.SeasonData.Misc.Track).data.name
                // planName holds the track's movierights as text and is reused below to pick the
                // drawer download label.
                downloadPlayCheckModel.planName = (fragment.seasonList.get(
                    0
                ).data.misc.tracks.get(index) as PlaylistModel.Data.Body.Row.Season.SeasonData.Misc.Track).data.misc.movierights.toString()
                downloadPlayCheckModel.audio = false
                downloadPlayCheckModel.downloadAction = false
                downloadPlayCheckModel.directPaymentAction = false
                downloadPlayCheckModel.queryParam = ""
                downloadPlayCheckModel.showSubscriptionPopup = true
                downloadPlayCheckModel.clickAction =
                    ClickAction.FOR_SINGLE_CONTENT
                // The track's restricted_download value is mapped through
                // RestrictedDownload.Companion.valueOf.
                downloadPlayCheckModel.restrictedDownload = RestrictedDownload.Companion.valueOf(
                    (fragment.seasonList.get(0).data.misc.tracks.get(
                        index
                    ) as PlaylistModel.Data.Body.Row.Season.SeasonData.Misc.Track).data.misc.restricted_download
                )
                // Everything that launches playback sits behind checkSubscriptionStatus. It
                // receives the fragment, the placement key drawer_svod_tvshow_episode and a label
                // built from the cached ads config and planName. A false result leaves the screen
                // unchanged.
                fragment.requireContext()?.let { context ->
                    if (CommonUtils.checkSubscriptionStatus(
                            context,
                            downloadPlayCheckModel,
                            fragment,
                            "drawer_svod_tvshow_episode",
                            CommonUtils.getDrawerDownloadLabel(
                                CommonUtils.getAdsConfigFromCache().drawerSvodTvshowEpisode,
                                downloadPlayCheckModel.planName
                            )
                        )
                    ) {
                        // The chosen track is published through the static
                        // BaseActivity.selectedTrack before the player is launched.
                        BaseActivity.selectedTrack =
                            (fragment.seasonList.get(
                                0
                            ).data.misc.tracks.get(
                                index
                            ) as PlaylistModel.Data.Body.Row.Season.SeasonData.Misc.Track)
                        // The list passed under ItemKey is parsed from a fixed stream address, not
                        // from the selected track.
                        val list = CommonUtils.parseItemList(
                            "https://media.example/c/5/481/3d4/48090348/48090348_,100,400,750,1000,1600,.mp4.m3u8?ACCESS_TOKEN_PLACEHOLDER"
                        )
                        val intent = Intent(fragment.requireContext(), VideoPlayerActivity::class.java)
                        val bundle = Bundle()
                        bundle.putParcelableArrayList("ItemKey", list)
                        bundle.putParcelableArrayList("season", fragment.seasonList)
                        bundle.putString("videoAudioList", "video")
                        bundle.putInt("recent_episode", fragment.recentEpisode)
                        bundle.putString("recent_season", fragment.recentSeason)
                        // From here on the content ID, type, thumbnail and start position come
                        // from the track at fragment.recentEpisode, not index. recentEpisode must
                        // also be a valid position in season 0's tracks, or the lookup throws and
                        // the launch is skipped.
                        bundle.putString("selected_content_id", (fragment.seasonList.get(0).data.misc.tracks.get(
                            fragment.recentEpisode
                        ) as PlaylistModel.Data.Body.Row.Season.SeasonData.Misc.Track).data.id)
                        bundle.putInt("content_type", 5)
                        // type is text converted to Int: "3" gives 3, while null or a non-numeric
                        // value gives 0.
                        bundle.putInt("type_id", (fragment.seasonList.get(
                            0
                        ).data.misc.tracks.get(
                            fragment.recentEpisode
                        ) as PlaylistModel.Data.Body.Row.Season.SeasonData.Misc.Track).data.type?.toIntOrNull() ?: 0)
                        intent.putExtra("BundleKey", bundle)
                        intent.putExtra(
                            "thumbnailImg",
                            (fragment.seasonList.get(
                                0
                            ).data.misc.tracks.get(
                                fragment.recentEpisode
                            ) as PlaylistModel.Data.Body.Row.Season.SeasonData.Misc.Track).data.image
                        )
                        // Assigning flags replaces any flags already set rather than adding
                        // FLAG_ACTIVITY_CLEAR_TASK to them.
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                        // The saved position is converted from seconds to milliseconds, so 90
                        // becomes 90000. A null position makes !! throw; the outer catch swallows
                        // it and nothing is launched, though selectedTrack has already been set.
                        bundle.putLong(
                            "video_start_position",
                            TimeUnit.SECONDS.toMillis(
                                IxtaniaMusicApp.instance!!.getPlaybackPosition(
                                    (fragment.seasonList.get(
                                        0
                                    ).data.misc.tracks.get(
                                        fragment.recentEpisode
                                    ) as PlaylistModel.Data.Body.Row.Season.SeasonData.Misc.Track).data.id
                                )!!
                            )
                        )
                        (fragment.requireActivity() as MainActivity).addMediaEventListener(
                            fragment,
                            "videoPlayerEvent"
                        )
                        // Records whether audio should resume after the video: true only when
                        // getPlayerState() returns 2, otherwise false. SharedPrefHelper.instance
                        // is created on demand before either write.
                        if (fragment.activity != null) {
                            if ((fragment.activity as MainActivity).getPlayerState() == 2) {
                                if (SharedPrefHelper.instance == null) {
                                    SharedPrefHelper.instance = SharedPrefHelper()
                                }
                                SharedPrefHelper.instance!!.setResumeAudioAfterVideo(true)
                            } else {
                                if (SharedPrefHelper.instance == null) {
                                    SharedPrefHelper.instance = SharedPrefHelper()
                                }
                                SharedPrefHelper.instance!!.setResumeAudioAfterVideo(false)
                            }
                            (fragment.activity as MainActivity).prepareForVideoPlayback()
                        }
                        // On API 33 (TIRAMISU) and above the player is started without expecting a
                        // result; below that, startActivityForResult is used with request code
                        // 100543.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            fragment.startActivity(intent)
                        } else {
                            fragment.startActivityForResult(
                                intent,
                                100543
                            )
                        }
                    }
                }
            }
        } catch (_: Exception) {
        }
        return Unit
    }
}
