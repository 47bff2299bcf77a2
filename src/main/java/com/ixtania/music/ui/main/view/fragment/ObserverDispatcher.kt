/*
 * Routes several unrelated callbacks through one class, chosen by the integer type fixed at
 * construction. For observer callbacks, type picks both the fragment that target is cast to and
 * the payload type that t is cast to; a wrong pairing throws ClassCastException on the first cast.
 * Types 0 to 3 and 5 have their own branches, and every other value, 4 included, falls into the
 * video watchlist branch. Most Resource branches hide progress and fill the UI on success, show a
 * snackbar on error and show progress while loading. onSuccess and onTextChanged ignore type and
 * cast target to whatever type they need.
 */
package com.ixtania.music.ui.main.view.fragment

import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.google.android.gms.tasks.OnSuccessListener
import com.ixtania.music.data.model.BookmarkDataModel
import com.ixtania.music.data.model.CancelSubscriptionModel
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.data.model.MoodRadioListRespModel
import com.ixtania.music.data.model.SearchRespModel
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import app.util2.SnackbarHelper
import `in`.dortarix.hypersmshandler.SmsRetriever
import kotlin.jvm.functions.Function1
import listener.ActionCallback
import listener.IndexSelectionListener
import app.state.Resource

/**
 * target is kept untyped and cast again on every callback; nothing checks at construction that it
 * fits type.
 */
class ObserverDispatcher(val target: Any?, val type: Int) : Observer<Any?>, IndexSelectionListener, ActionCallback,
    OnSuccessListener<Any?> {
    // Resource status ordinals: 0 = success, 1 = error, 2 = loading
    override fun onChanged(t: Any?) {
        when (type) {
            0 -> {
                val fragment = target as PlaylistDetailFragmentDynamic
                val resource = t as Resource<BookmarkDataModel?>
                when (resource.status.ordinal) {
                    0 -> {
                        fragment.setProgressBarVisible(false)
                        val bookmarkData = resource.data
                        if (bookmarkData != null) {
                            // The rows list must be non-null and non-empty; otherwise the whole
                            // block is skipped, including updateFavoriteUi.
                            if (bookmarkData.data?.body?.rows != null && bookmarkData.data?.body?.rows?.size!! > 0) {
                                for (row in bookmarkData.data?.body?.rows!!) {
                                    // When the static playlist model or its head id is null, the
                                    // favorite check is skipped, so a bookmark row arriving before
                                    // the playlist has loaded is not matched here.
                                    if (PlaylistDetailFragmentDynamic.playlistDynamicModel?.data?.head?.data?.id?.equals(row?.data?.id) == true) {
                                        CommonUtils.setLog(fragment.TAG, "fillUI: after" + fragment.isFavorite)
                                        // isFavorite is only ever set to true here. A response
                                        // without a matching row leaves the earlier value in
                                        // place.
                                        fragment.isFavorite = true
                                        CommonUtils.setLog(fragment.TAG, "fillUI:before " + fragment.isFavorite)
                                    }
                                    // Each bookmarked row is matched against every track, so the
                                    // cost is rows × tracks; a track with a null id is left
                                    // unmarked.
                                    if (!fragment.trackList.isNullOrEmpty()) {
                                        fragment.trackList?.forEachIndexed { _, playlistRow ->
                                            if (playlistRow.data?.id?.equals(row?.data?.id) == true) {
                                                playlistRow.data?.isFavorite = true
                                            }
                                        }
                                    }
                                }
                                // Runs once after all rows have been checked, not once per match.
                                fragment.updateFavoriteUi()
                            }
                        }
                    }
                    1 -> {
                        fragment.hideShimmer()
                        fragment.setProgressBarVisible(false)
                        // The !! throws if an error resource arrives with a null message.
                        SnackbarHelper.showMessage(
                            fragment.requireContext(), fragment.requireView(), true, resource.message!!
                        )
                    }
                    2 -> fragment.setProgressBarVisible(true)
                }
            }
            1 -> {
                val fragment = target as SearchAllFragment
                val resource = t as Resource<SearchRespModel?>
                when (resource.status.ordinal) {
                    0 -> {
                        fragment.setProgressBarVisible(false)
                        val searchResp = resource.data
                        if (searchResp != null) {
                            // If the all list is null the !! throws. A non-empty page clears
                            // isLoading and appends to the adapter. An empty page only sets
                            // isLastPage, which ends paging.
                            if (!searchResp.data?.body?.all?.isEmpty()!!) {
                                fragment.isLoading = false
                                fragment.searchAllAdapter?.addData(searchResp.data?.body?.all!!)
                            } else {
                                fragment.isLastPage = true
                            }
                        }
                    }
                    // Unlike the other error branches, this one shows no message to the user.
                    1 -> {
                        fragment.hideShimmer()
                        fragment.setProgressBarVisible(false)
                    }
                    2 -> fragment.setProgressBarVisible(true)
                }
            }
            2 -> {
                val fragment = target as SearchRecommendationFragment
                val resource = t as Resource<MoodRadioListRespModel?>
                when (resource.status.ordinal) {
                    0 -> {
                        fragment.setProgressBarVisible(false)
                        val moodRadioList = resource.data
                        if (moodRadioList != null) {
                            // The model is stored even when the list is empty; only the first
                            // entry drives playback, and a null id there throws at the !!.
                            fragment.moodRadioListRespModel = moodRadioList
                            if (moodRadioList.size > 0) {
                                fragment.getPlayableContentUrl(moodRadioList[0].data?.id!!)
                            }
                        }
                    }
                    1 -> {
                        fragment.setProgressBarVisible(false)
                        SnackbarHelper.showMessage(
                            fragment.requireContext(), fragment.requireView(), true, resource.message!!
                        )
                    }
                    2 -> fragment.setProgressBarVisible(true)
                }
            }
            3 -> {
                val fragment = target as SubscriptionFragment
                val resource = t as Resource<CancelSubscriptionModel?>
                // Only the success status is handled; error and loading updates are ignored for
                // this type.
                if (resource.status.ordinal == 0) {
                    val cancelResp = resource.data
                    // success is non-null-asserted, so a response with a null success field throws
                    // instead of being skipped.
                    if (cancelResp != null && cancelResp.success!!) {
                        val messageModel = MessageModel(
                            cancelResp.data?.response?.response.toString(), MessageType.NEUTRAL, true
                        )
                        CommonUtils.showToast(
                            fragment.requireContext(), messageModel, "SubscriptionFragment", "callUnsubscribeApi"
                        )
                        fragment.view?.findViewById<LinearLayoutCompat>(R.id.llCancelSubscription)?.visibility =
                            View.GONE
                    }
                }
            }
            5 -> {
                val fragment = target as VideoMainTabFragment
                // Here the payload is a plain Int?, not a Resource.
                val value = t as Int?
                CommonUtils.setLog("afdasfas", value.toString())
                // This condition is the same as value != 1. For example, 0 or null gives
                // transparent backgrounds, and only 1 gives black.
                if (value == null || value != 1) {
                    fragment.view?.findViewById<RelativeLayout>(R.id.rlHeader)?.setBackgroundColor(
                        ContextCompat.getColor(fragment.requireContext(), android.R.color.transparent)
                    )
                    (fragment.activity as MainActivity).findViewById<RelativeLayout>(R.id.rlBottomSheetAndMiniPlayerBlurView)
                        ?.setBackgroundColor(
                            ContextCompat.getColor(fragment.requireContext(), android.R.color.transparent)
                        )
                } else {
                    (fragment.activity as MainActivity).findViewById<RelativeLayout>(R.id.rlBottomSheetAndMiniPlayerBlurView)
                        ?.setBackgroundColor(ContextCompat.getColor(fragment.requireContext(), R.color.colorBlack))
                    fragment.view?.findViewById<RelativeLayout>(R.id.rlHeader)?.setBackgroundColor(
                        ContextCompat.getColor(fragment.requireContext(), R.color.colorBlack)
                    )
                }
            }
            else -> {
                // This catch-all branch takes every type not listed above.
                val fragment = target as VideoWatchlistItemFragment
                val resource = t as Resource<BookmarkDataModel?>
                when (resource.status.ordinal) {
                    0 -> {
                        fragment.setProgressBarVisible(false)
                        val bookmarkData = resource.data
                        if (bookmarkData != null) {
                            // rows must be non-null or the !! throws; the static list and the
                            // adapter are updated even when it is empty.
                            val rows = bookmarkData.data?.body?.rows!!
                            // bookmarkList is static, so the new rows replace the list for every
                            // watchlist fragment instance, not just this one.
                            VideoWatchlistItemFragment.bookmarkList = rows
                            if (rows.size > 0) {
                                // updateWatchlist is skipped for an empty list, but the adapter is
                                // still updated below.
                                VideoWatchlistItemFragment.updateWatchlist(VideoWatchlistItemFragment.bookmarkList)
                            }
                            fragment.watchlistAdapter?.updateList(VideoWatchlistItemFragment.bookmarkList)
                        }
                    }
                    1 -> {
                        fragment.hideShimmer()
                        fragment.setProgressBarVisible(false)
                        SnackbarHelper.showMessage(
                            fragment.requireContext(), fragment.requireView(), true, resource.message!!
                        )
                    }
                    2 -> fragment.setProgressBarVisible(true)
                }
            }
        }
    }

    override fun onSuccess(p0: Any?) {
        // target must be a one-argument function, or the cast throws; the success value p0 is
        // passed along with it.
        SmsRetriever.a(target as Function1<Any?, Unit>, p0)
    }

    override fun onTextChanged(pms: CharSequence?, start: Int, count: Int, ams: Any?) {
        // The bare casts act as type checks. A non-String or null pms or ams throws, and the cast
        // on target lets selectedIndex be set through smart casting.
        target as UserProfileEditProfileFragment
        pms as String
        ams as String
        // The count argument is stored; start is not used.
        target.selectedIndex = count
    }

}
