package com.ixtania.music.ui.main.view.fragment

import app.ui.adapter.RecommendationAdapter
import app.analytics2.EventManager
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.n_2
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.data.model.EventModel
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.data.model.OnParentItemClickListener
import com.ixtania.music.data.model.OnUserSubscriptionUpdate
import com.ixtania.music.data.model.PlanNames
import com.ixtania.music.player.videoplayer.AudioSubtitleSelectBottomSheetFragment
import com.ixtania.music.player.videoplayer.SubtitleSelectBottomSheetFragment
import com.ixtania.music.player.videoplayer.VideoQualitySelectBottomSheetFragment
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import app.analytics.event.AddedToWatchListEvent
import app.analytics.event.RemovedFromWatchListEvent
import app.util2.DateUtils2
import app.util2.SnackbarHelper
import org.json.JSONObject
import playback.PlaybackListener
import app.viewmodel.LiveDataFactory

class MusicVideoDetailsFragment : BaseFragment(),
    RecommendationAdapter.OnMoreClickListener,
    VideoQualitySelectBottomSheetFragment.QualitySelectListener,
    SubtitleSelectBottomSheetFragment.SubtitleSelectListener,
    View.OnTouchListener, AudioSubtitleSelectBottomSheetFragment.AudioSubtitleSelectListener, BaseActivity.MenuListener,
    OnUserSubscriptionUpdate,
    PlaybackListener, BaseActivity.ConnectionListener,
    SimilarVideoFragment.SimilarVideoListener,
    OnParentItemClickListener {

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.btn_pause -> {
                // Non-premium users cannot start or stop playback when the current row's
                // movierights contain SVOD. The tap is ignored, and togglePlayback is skipped. The
                // check runs only when currentIndex lies inside the rows list. A negative index,
                // such as the -1 set by previous or next, skips it and toggles normally.
                if (!CommonUtils.isPremiumUser()) {
                    val rowSize = currentPlaylist?.data?.body?.rows!!.size
                    if (rowSize > currentIndex && currentIndex >= 0) {
                        val t = currentPlaylist?.data?.body?.rows?.get(currentIndex)?.data?.misc?.movierights
                        if (t != null) {
                            if (t.contains(PlanNames.SVOD.name)) {
                                return
                            }
                        }
                    }
                }
                togglePlayback()
            }

            R.id.btn_play -> {
                // Same SVOD gate as the pause button, so play and pause stay consistent for
                // non-premium users.
                if (!CommonUtils.isPremiumUser()) {
                    val rowSize = currentPlaylist?.data?.body?.rows!!.size
                    if (rowSize > currentIndex && currentIndex >= 0) {
                        val t = currentPlaylist?.data?.body?.rows?.get(currentIndex)?.data?.misc?.movierights
                        if (t != null) {
                            if (t.contains(PlanNames.SVOD.name)) {
                                return
                            }
                        }
                    }
                }
                togglePlayback()
            }

            // These branches compare against ids looked up from the current view on each click.
            // The fixed button ids above are matched first.
            requireView().findViewById<LinearLayoutCompat>(R.id.rlShare).id -> {
                // Sharing switches isPipEnabled on before the share text is shown.
                isPipEnabled = true
                SnackbarHelper.showSnackbar(
                    requireActivity(),
                    getString(R.string.music_player_str_18) + " " + currentPlaylist?.data?.head?.data?.misc?.share
                )
            }

            requireView().findViewById<LinearLayoutCompat>(R.id.llWatchlist).id -> {
                val musicVideoDetails = currentPlaylist
                if (musicVideoDetails != null) {
                    CommonUtils.logDebugMessage(
                        "MusicVideoDetailFragment",
                        "setAddOrRemoveFavourite-isShowNoInternetPopUp-" + showNoInternetPopUp.toString()
                    )
                    // When there is no connection, nothing is toggled or posted and a negative
                    // toast is shown instead.
                    if (ConnectionUtil(context).checkConnection(showNoInternetPopUp)) {
                        // The flag is flipped before the request is built, so "action" carries the
                        // new state: true adds and false removes. setFollowingStatus then reflects
                        // that same state.
                        isFavourite = !isFavourite
                        val jsonObject = JSONObject()
                        jsonObject.put("contentId", musicVideoDetails.data?.head?.data?.id!!)
                        jsonObject.put("typeId", musicVideoDetails.data?.head?.data?.type!!)
                        jsonObject.put("action", isFavourite)
                        jsonObject.put("module", 2)

                        // The favourite is posted only when contentViewModel exists, but the local
                        // flag, the status view and the analytics event change either way.
                        if (contentViewModel != null) {
                            LiveDataFactory.postFavourite(
                                requireContext(),
                                jsonObject.toString()
                            )
                        }
                        setFollowingStatus()
                        if (isFavourite) {
                            CommonUtils.showMessageToast(
                                requireContext(), MessageModel(
                                    getString(R.string.toast_str_29),
                                    type = MessageType.NEUTRAL,
                                    isVisible = true
                                ),
                                "MusicVideoDetailsFragment",
                                "setAddOrRemoveFavourite"
                            )
                            val hashMap = HashMap<String, String>()

                            // The "playlist-" prefix is stripped so analytics gets the bare id,
                            // e.g. "playlist-123" becomes "123".
                            hashMap["Content ID"] =
                                currentPlaylist?.data?.head?.data?.id!!.replace("playlist-", "")
                            hashMap["Content Name"] = currentPlaylist?.data?.head?.data?.title!!
                            hashMap["Content Type"] =
                                SnackbarHelper.formatValue(currentPlaylist?.data?.head?.data?.type!!.toString())
                            currentPlaylist?.data?.head?.data?.misc?.genre?.let {
                                if (it.isNotEmpty()) {
                                    n_2.s(
                                        it,
                                        it,
                                        hashMap,
                                        "Genre"
                                    )
                                }
                            }
                            // Episode and season numbers are sent as empty strings because a music
                            // video has neither.
                            hashMap["Episode Number"] =
                                ""
                            musicVideoDetails?.data?.head?.data?.misc?.lang?.let {
                                if (it.isNotEmpty()) {
                                    n_2.s(
                                        it,
                                        it,
                                        hashMap,
                                        "Language"
                                    )
                                }
                            }

                            hashMap["Season Number"] =
                                ""
                            // Only the year part of the release date is kept, parsed from the
                            // "yyyy/MM/dd HH:mm:ss" layout.
                            hashMap["Year of release"] =
                                DateUtils2.formatDate(
                                    "yyyy/MM/dd HH:mm:ss",
                                    "yyyy",
                                    currentPlaylist?.data?.head?.data?.releasedate
                                ).toString()

                            val event: EventModel =
                                IxtaniaMusicApp.instance!!.findEvent(musicVideoDetails?.data?.head?.data?.id!!)
                            // Source fields are added only when the recorded event has a non-empty
                            // bucket name; otherwise they are left out of the map.
                            if (!TextUtils.isEmpty(event.bucketName)) {
                                hashMap["Source"] =
                                    "" + event.bucketName
                                hashMap["Source Name"] = "" +
                                        event.bucketName
                            }
                            // The analytics manager is created on first use, so sending never
                            // depends on earlier setup.
                            if (EventManager.getInstance() == null) {
                                EventManager.setInstance(
                                    EventManager()
                                )
                            }
                            EventManager.getInstance().sendEvent(
                                AddedToWatchListEvent(
                                    hashMap
                                )
                            )
                        } else {
                            val hashMap = HashMap<String, String>()
                            // The removal event carries the same fields as the add event, apart
                            // from the source fields.
                            hashMap["Content ID"] =
                                currentPlaylist?.data?.head?.data?.id!!.replace("playlist-", "")
                            hashMap["Content Name"] = currentPlaylist?.data?.head?.data?.title!!
                            hashMap["Content Type"] =
                                SnackbarHelper.formatValue(currentPlaylist?.data?.head?.data?.type!!.toString())


                            musicVideoDetails?.data?.head?.data?.misc?.genre?.let {
                                if (it.isNotEmpty()) {
                                    n_2.s(
                                        it,
                                        it,
                                        hashMap,
                                        "Genre"
                                    )
                                }
                            }
                            hashMap["Episode Number"] =
                                ""
                            musicVideoDetails?.data?.head?.data?.misc?.lang?.let {
                                if (it.isNotEmpty()) {
                                    n_2.s(
                                        it,
                                        it,
                                        hashMap,
                                        "Language"
                                    )
                                }
                            }

                            hashMap["Season Number"] =
                                ""
                            hashMap["Year of release"] =
                                DateUtils2.formatDate(
                                    "yyyy/MM/dd HH:mm:ss",
                                    "yyyy",
                                    currentPlaylist?.data?.head?.data?.releasedate
                                ).toString()

                            if (EventManager.getInstance() == null) {
                                EventManager.setInstance(
                                    EventManager()
                                )
                            }
                            EventManager.getInstance().sendEvent(
                                RemovedFromWatchListEvent(
                                    hashMap
                                )
                            )
                        }


                    } else {
                        CommonUtils.showMessageToast(
                            requireContext(), MessageModel(
                                getString(R.string.toast_str_35),
                                getString(R.string.toast_message_5),
                                type = MessageType.NEGATIVE,
                                isVisible = true
                            ),
                            "MusicVideoDetailsFragment",
                            "setAddOrRemoveFavourite"
                        )
                    }
                }
            }

            else -> when (v) {
                // The cast menu item forwards the tap to the media route button, if there is one.
                requireView().findViewById<AppCompatImageView>(R.id.img_cast_menu_dots) -> {
                    mediaRouteButton?.performClick()
                }

                requireView().findViewById<ImageView>(R.id.exo_previous_btn) -> {

                    when {
                        currentPlaylist?.data?.head?.data?.type == 88888 -> {
                            CommonUtils.logDebugMessage(
                                TAG,
                                "onClick: before exo_previous_btn:$currentIndex "
                            )
                            // For type 88888, the previous item is the one before currentIndex. A
                            // single 1012 item directly before it is stepped over. Two in a row
                            // are not both skipped.
                            var previousItemIndex = currentIndex - 1
                            if (previousItemIndex >= 0) {
                                // Preview chunk items (itype 1012) are skipped
                                if (currentPlaylist?.data?.head?.data?.items?.get(previousItemIndex)?.itype == 1012) {
                                    previousItemIndex -= 1
                                }
                            }
                            // If stepping back goes below zero, playback returns to playingId and
                            // currentIndex becomes -1. The next tap on next then starts again at
                            // item 0.
                            if (previousItemIndex >= 0) {
                                loadVideo(
                                    currentPlaylist?.data?.head?.data?.items?.get(previousItemIndex)?.data?.id.toString()
                                )
                                currentIndex = previousItemIndex
                            } else {
                                loadVideo(playingId)
                                currentIndex = -1
                            }
                        }

                        // Other playlists step back through playableList. The id is loaded only
                        // when the position is in range and the id is non-empty.
                        playableItemPosition > 0 -> {
                            playableItemPosition--
                            if (playableList.isNotEmpty() && playableList.size > playableItemPosition) {
                                playableList.get(playableItemPosition).data?.head?.headData?.id?.let {
                                    if (it.isNotEmpty()) loadVideo(it)
                                }
                            }
                        }

                        else -> {
                            // At the first position the index is pinned at 0, so previous does
                            // nothing further.
                            playableItemPosition = 0
                        }
                    }

                    CommonUtils.logDebugMessage(
                        TAG,
                        "onClick: after exo_previous_btn:$currentIndex musicvideoList:" + downloadedAudios?.size + " childPosition:$childPosition"
                    )
                }

                requireView().findViewById<ImageView>(R.id.exo_next_btn) -> {

                    // The pending progress update is cancelled before switching, so it cannot fire
                    // against the video being replaced.
                    handler?.removeCallbacks(progressRunnable)

                    when {
                        currentPlaylist?.data?.head?.data?.type == 88888 -> {
                            CommonUtils.logDebugMessage(
                                TAG,
                                "onClick: before exo_next_btn:$currentIndex "
                            )
                            // Mirrors previous: one 1012 item right after currentIndex is stepped
                            // over. Going past the end returns to playingId with currentIndex -1.
                            var nextItemIndex = currentIndex + 1
                            if (nextItemIndex < currentPlaylist?.data?.head?.data?.items?.size!!) {
                                // Preview chunk items (itype 1012) are skipped
                                if (currentPlaylist?.data?.head?.data?.items?.get(nextItemIndex)?.itype == 1012) {
                                    nextItemIndex += 1
                                }
                            }
                            if (nextItemIndex < currentPlaylist?.data?.head?.data?.items?.size!!) {
                                loadVideo(
                                    currentPlaylist?.data?.head?.data?.items?.get(nextItemIndex)?.data?.id.toString()
                                )
                                currentIndex = nextItemIndex
                            } else {
                                loadVideo(playingId)
                                currentIndex = -1
                            }
                        }

                        else -> {
                            // Outside type 88888, next always plays the first body row, whatever
                            // currentIndex is. It does so only when that row has a non-empty id.
                            if (currentPlaylist?.data?.body?.rows != null && currentPlaylist?.data?.body?.rows!!.isNotEmpty()
                                && !TextUtils.isEmpty(currentPlaylist?.data?.body?.rows!![0].data?.id)
                            ) {
                                CommonUtils.logDebugMessage(
                                    TAG,
                                    "onClick: exo_next_btn:" + currentPlaylist?.data?.body?.rows!![0].data?.id + " "
                                )
                                currentPlaylist?.data?.body?.rows!![0].data?.id?.let {
                                    playNextVideo(it)
                                }
                            }


                        }
                    }

                }
            }

        }
    }
}
