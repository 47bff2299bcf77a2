/*
 * Routes shorts-screen events, keyed by an integer code, to actions on the owning ShortsFragment.
 * These actions toggle the watchlist, open sheets and fragments, drive per-episode players, record
 * playback events and scroll the list. Callers invoke it as a three-argument function with the
 * code, the episode concerned and an optional Bundle. It reads and changes the fragment's shared
 * state directly: shortsList, allShortsData, tempList, shortsData, lastPosition, primaryPlayer and
 * pendingRefresh. Nothing happens when the fragment is detached or the code matches no branch.
 */
package com.ixtania.music.ui.main.view.fragment.shorts

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.data.model.PlaylistModel
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.ui.main.view.fragment.SearchAllTabFragment
import com.ixtania.music.ui.main.view.fragment.ShortsEpisodesBottomSheet
import com.ixtania.music.ui.main.view.fragment.SubscriptionBottomSheetShorts
import com.ixtania.music.ui.main.view.fragment.SwipablePlayerFragment
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.launch
import org.json.JSONObject
import app.shorts.sendFavouriteAnalytics
import tasks.ShortsBackLambda
import app.viewmodel.LiveDataFactory

/**
 * The Handler is used only when building the runnable that follows the code-9 scroll.
 */
class ShortsClickHandler(
    private val handler: Handler,
    private val fragment: ShortsFragment
) : Function3<Int, PlaylistModel.Data.Body.Row.Season.SeasonData.Misc.Track, Bundle?, Unit>
{
    override fun invoke(
        clickType: Int,
        episode: PlaylistModel.Data.Body.Row.Season.SeasonData.Misc.Track,
        bundle: Bundle?
    ) {
        CommonUtils.logDebugMessage("checkClickType", "clickType $clickType")
        // Returning here when detached means the requireContext and requireActivity-style calls in
        // the branches below run with an attached fragment.
        if (!fragment.isAdded) return
        when (clickType) {
            1 -> {
                // The episode's current isWatchList value is copied to every list below rather
                // than flipped here, so the caller must have set it already.
                val isFav = episode.data.isWatchList

                // Propagate the watchlist state to every copy of this season's episodes
                fragment.shortsList.forEachIndexed { index, track ->
                    try {
                        if (track.data.season_id == episode.data.season_id) {
                            track.data.isWatchList = isFav
                        }
                    } catch (e: Exception) {
                        // A failing element is logged and skipped so the rest of the list is still
                        // updated.
                        CommonUtils.logDebugMessage("ShortsListError", "Error at index $index: ${e.message}")
                    }
                }

                fragment.allShortsData.forEachIndexed { index, track ->
                    try {
                        if (track.data.season_id == episode.data.season_id) {
                            track.data.isWatchList = isFav
                        }
                    } catch (e: Exception) {
                        CommonUtils.logDebugMessage("ShortsListError", "Error at index $index: ${e.message}")
                    }
                }

                // Only the first row's seasons are walked, and nothing is walked when rows is empty.
                fragment.shortsData?.data?.body?.rows?.firstOrNull()?.seasons?.let { seasons ->
                    if (seasons.isNotEmpty()) {
                        seasons.forEach { season ->
                            val trackList = season.data.misc.tracks
                            trackList.forEach { track ->
                                if (track.data.season_id == episode.data.season_id) {
                                    track.data.isWatchList = isFav
                                }
                            }
                        }
                    }
                }

                CommonUtils.logDebugMessage("afadfadsf","1")
                // Offline, no request is sent but the broadcast at the end of this branch still
                // goes out with the local state.
                if (ConnectionUtil(fragment.context).isOnline()) {
                    val shareItViewModel = ViewModelProvider(fragment).get(LiveDataFactory::class.java)
                    val jsonObject = JSONObject()
                    jsonObject.put("typeId", "119")
                    jsonObject.put("action", episode.data.isWatchList)
                    jsonObject.put("module", 2)
                    jsonObject.put("episodeId", episode.data.id)
                    if (!fragment.shortsData?.data?.body?.rows.isNullOrEmpty()) {
                        if (!fragment.shortsData?.data?.body?.rows?.get(0)?.seasons.isNullOrEmpty()) {
                            fragment.shortsData?.data?.body?.rows?.get(0)?.seasons?.forEach { result ->
                                val trackList = result.data.misc.tracks
                                val index = trackList.indexOfFirst { it.data.id == episode.data.id }
                                if (index != -1) {
                                    // The position is one-based over the season's track count,
                                    // e.g. the third of 12 tracks gives EP03/EP12; if several
                                    // seasons contain the episode, the last match overwrites
                                    // contentId and episodeInfo.
                                    val formattedEpisode = String.format(
                                        "EP%02d/EP%02d",
                                        index + 1,
                                        trackList.size
                                    )
                                    jsonObject.put("contentId", result.data.id)
                                    jsonObject.put("episodeInfo", formattedEpisode.replace("''", "", false))
                                }
                            }
                        }
                    }
                    // When no season contains the episode, the request goes without contentId and
                    // episodeInfo.
                    shareItViewModel.addOrRemoveFavourite(fragment.requireContext(), jsonObject.toString())
                    if (episode.data.isWatchList) {
                        CommonUtils.showMessageToast(
                            fragment.requireContext(),
                            MessageModel(
                                fragment.getString(R.string.general_str_9),
                                fragment.getString(R.string.shorts_str_5),
                                MessageType.NEUTRAL,
                                false
                            ),
                            "setSongDetailViewModel",
                            "setSongDetailViewModel"
                        )
                        // Analytics are sent only when the episode was added to the watchlist, not
                        // on removal.
                        fragment.watchlistScope.launch { sendFavouriteAnalytics(fragment, episode) }
                    } else {
                        CommonUtils.showMessageToast(
                            fragment.requireContext(),
                            MessageModel(
                                fragment.getString(R.string.shorts_str_6),
                                MessageType.NEUTRAL,
                                false
                            ),
                            "TvShowDetailsFragment",
                            "setAddOrRemoveFavourite"
                        )
                    }
                } else {
                    CommonUtils.showMessageToast(
                        fragment.requireContext(),
                        MessageModel(
                            fragment.getString(R.string.toast_str_35),
                            fragment.getString(R.string.toast_message_5),
                            MessageType.NEGATIVE,
                            true
                        ),
                        "TvShowDetailsFragment",
                        "setAddOrRemoveFavourite"
                    )
                }

                // Other screens receive the season id and new state through this local broadcast
                // so they can sync their own copies.
                val intent = Intent("update_short_view")
                intent.action = "update_short_view"
                intent.putExtra("seasonId", episode.data.season_id)
                intent.putExtra("isWatchList", episode.data.isWatchList)
                LocalBroadcastManager.getInstance(fragment.requireContext()).sendBroadcast(intent)
            }

            2 -> {
                fragment.binding.overlayView.visibility = View.GONE
                // Lookup uses equality, so an equal entry is replaced by this instance and
                // tempList never gains a second equal element.
                val existingIndex = fragment.tempList.indexOf(episode)
                if (existingIndex != -1) {
                    fragment.tempList[existingIndex] = episode
                } else {
                    fragment.tempList.add(episode)
                }
                fragment.primaryPlayer = episode.data.prePlayer
            }

            3 -> {
                // When shortsData is null, nothing is marked and no sheet opens; when rows are
                // empty, the sheet still opens with unchanged data.
                fragment.shortsData?.let { shorts ->
                    shorts.data?.body?.rows?.firstOrNull()?.seasons?.let { seasons ->
                        seasons.forEach {
                            it.data.misc.tracks.forEach { result ->
                                result.data.isSelected = result.data.id == episode.data.id
                            }
                        }
                        fragment.shortsData?.data?.body?.rows?.get(0)?.seasons = seasons
                    }
                    // ShortsCallbackImpl's bodies are native (hidden); the fragment's own callback
                    // plays the picked episode.
                    val dialog = ShortsEpisodesBottomSheet(
                        shorts,
                        fragment.episodeCallback
                    )
                    dialog.show(fragment.parentFragmentManager, "ShortsEpisodesBottomSheet")
                }
            }

            4 -> {
                val fToLoad = SearchAllTabFragment()
                // The Bundle may be null, in which case the search fragment gets no arguments.
                fToLoad.arguments = bundle
                fragment.addFragment(R.id.fl_container, fragment, fToLoad, false)
            }

            5 -> {
                val frag = SwipablePlayerFragment()
                fragment.openFragment(frag)
            }

            6 -> {
                // indexOf returns -1 when the episode is absent, and then nothing is replayed.
                val index = fragment.shortsList.indexOf(episode)
                if (index != -1) {
                    fragment.shortsList[index].data.prePlayer?.seekTo(0L)
                    fragment.shortsList[index].data.prePlayer?.play()
                }
            }

            7 -> {
                // Trailers neither record the event nor update lastPosition.
                if (!episode.data.isTrailer) {
                    fragment.lastPosition = clickType
                    fragment.sendPlaybackEvent(clickType, episode)
                }
            }

            8 -> {
                if (!episode.data.isTrailer) {
                    // Repeated code-8 events send one playback event until some other code resets
                    // lastPosition, which is updated here even for trailers.
                    if (fragment.lastPosition != 8) {
                        fragment.sendPlaybackEvent(clickType, episode)
                    }
                }
                fragment.lastPosition = clickType
            }

            9 -> {
                if (fragment.isAdded) {
                    // With more than one item, the first item's player is paused and item 1 is
                    // refreshed before scrolling.
                    if (fragment.shortsList.size > 1) {
                        fragment.rvAdapter.notifyItemChanged(1)
                        fragment.shortsList[0].data.prePlayer?.pause()
                    }
                    // The result is truncated toward zero by toInt and is passed both to the
                    // scroll and to the runnable that runs after it.
                    val distance = ((11 * CommonUtils.getBatteryLevel(fragment.requireContext())) / 100 / 0.99).toInt()
                    CommonUtils.logDebugMessage("checkScrollDistance", "$distance")
                    ShortsFragment.smoothScrollWithCallback(fragment.binding.rvShorts, distance, ShortsDelayedRunnableFunction(distance,handler,fragment))
                }
            }

            10 -> {
                val index = fragment.shortsList.indexOf(episode)
                if (index != -1) {
                    fragment.shortsList[index].data.isPlay = true
                }
            }

            11 -> {
                val index = fragment.shortsList.indexOf(episode)
                if (index != -1) {
                    fragment.shortsList[index].data.isPlay = false
                }
            }

            12 -> {
                fragment.binding.overlayView.visibility = View.GONE
            }

            13 -> {
                // No advance is made while the fragment reports a transition in progress.
                if (!fragment.isTransitioning) {
                    val index = fragment.shortsList.indexOf(episode)
                    // Advances only while at least two items follow, e.g. with five items index 2
                    // scrolls to 3 but index 3 does not move; an absent episode gives index -1 and
                    // scrolls to position 0 when the list has two or more items.
                    if (index + 2 < fragment.shortsList.size) {
                        CommonUtils.logDebugMessage("checkScroll","5")
                        fragment.binding.rvShorts.smoothScrollToPosition(index + 1)
                    }
                }
            }

            14 -> {
                // The exit coroutine is launched before navigation; the cast below throws if the
                // host activity is not a MainActivity.
                fragment.exitScope.launch(block = ShortsBackLambda(fragment))
                // With more than one back-stack entry, the shorts screen closes; otherwise the
                // first tab is opened.
                if ((fragment.activity as MainActivity).supportFragmentManager.backStackEntryCount > 1) {
                    fragment.closeShorts()
                } else {
                    (fragment.activity as MainActivity).openTab(0)
                }
            }

            15 -> {
                var dialog: SubscriptionBottomSheetShorts? = null
                // The dialog is built only when the episode has a season id.
                episode.data.season_id?.let {
                    val rows = fragment.shortsData?.data?.body?.rows
                    // The subtitle comes from the first season of the first row, or is empty when
                    // either is missing.
                    val subTitle = if (!rows.isNullOrEmpty() && rows[0].seasons.isNotEmpty()) {
                        rows[0].seasons[0].data.title
                    } else {
                        ""
                    }
                    dialog = SubscriptionBottomSheetShorts(it, subTitle.orEmpty(), episode.data.name.orEmpty(),  NoOpSubscriptionListener(),ShortsSubscriptionDialogListener())
                }
                // pendingRefresh is set even when no dialog is shown because season_id was null.
                fragment.pendingRefresh = true
                dialog?.show(fragment.parentFragmentManager, "ShortsEpisodesBottomSheet")
            }
            // Position and duration are null when the episode has no player.
            17 -> {
                (fragment.activity as MainActivity).syncPlayerPosition(
                    episode.data.prePlayer?.currentPosition,
                    episode.data.prePlayer?.duration
                )
            }
        }
    }
}
