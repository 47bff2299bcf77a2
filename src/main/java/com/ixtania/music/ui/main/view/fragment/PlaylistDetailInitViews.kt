/*
 * Prepares the playlist detail screen. It starts the shimmer placeholder and styles both play-all
 * bars by user tier. It hides the heading while showing the list and divider, loads the nudge
 * banner, zeroes the scroll padding and registers the fragment as a scroll listener. It ends by
 * creating a TracksViewModel from the shared EventTracker and the fragment. Every view is looked
 * up through the fragment's root view, and most lookups are asserted non-null, so the body must
 * run after that view exists.
 */
package com.ixtania.music.ui.main.view.fragment

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import app.constants.AppConstants
import kotlinx.coroutines.CoroutineScope
import analytics.EventTracker
import config.TracksViewModel

/** Coroutine body that sets up the views of the playlist detail screen. */
fun playlistDetailInitViews(
    playlistDetailFragmentDynamic: PlaylistDetailFragmentDynamic
): suspend CoroutineScope.() -> Unit = {
    playlistDetailFragmentDynamic.view?.findViewById<ShimmerFrameLayout>(R.id.shimmerLayout)!!.startShimmer()
    if (CommonUtils.isPremiumUser()) {
        // Premium users get both bars, the header llPlayAll and llPlayAllActionBar, shown through
        // showViewRight. The other branches treat the same pair alike.
        val context = playlistDetailFragmentDynamic.requireContext()
        val llPlayAll = playlistDetailFragmentDynamic.view?.findViewById<LinearLayoutCompat>(R.id.llPlayAll)!!
        CommonUtils.showViewRight(context, llPlayAll)
        // requireContext throws when the fragment is not attached to a context, so each call here
        // assumes it is.
        val context1 = playlistDetailFragmentDynamic.requireContext()
        val llPlayAllActionBar =
            playlistDetailFragmentDynamic.view?.findViewById<LinearLayoutCompat>(R.id.llPlayAllActionBar)!!
        CommonUtils.showViewRight(context1, llPlayAllActionBar)
    } else if (PlaylistDetailFragmentDynamic.playButtonState == 1) {
        // For non-premium users, a playButtonState of 1 selects showViewLeft.
        val context = playlistDetailFragmentDynamic.requireContext()
        val llPlayAll = playlistDetailFragmentDynamic.view?.findViewById<LinearLayoutCompat>(R.id.llPlayAll)!!
        CommonUtils.showViewLeft(context, llPlayAll)
        val context1 = playlistDetailFragmentDynamic.requireContext()
        val llPlayAllActionBar =
            playlistDetailFragmentDynamic.view?.findViewById<LinearLayoutCompat>(R.id.llPlayAllActionBar)!!
        CommonUtils.showViewLeft(context1, llPlayAllActionBar)
    } else {
        // Any other playButtonState, such as 0, falls through to styleLinearLayout for both bars.
        val context = playlistDetailFragmentDynamic.requireContext()
        val llPlayAll = playlistDetailFragmentDynamic.view?.findViewById<LinearLayoutCompat>(R.id.llPlayAll)!!
        CommonUtils.styleLinearLayout(context, llPlayAll)
        val context1 = playlistDetailFragmentDynamic.requireContext()
        val llPlayAllActionBar =
            playlistDetailFragmentDynamic.view?.findViewById<LinearLayoutCompat>(R.id.llPlayAllActionBar)!!
        CommonUtils.styleLinearLayout(context1, llPlayAllActionBar)
    }
    AppConstants.currentScreen = "PlayList Detail"
    playlistDetailFragmentDynamic.view?.findViewById<RelativeLayout>(R.id.rlHeading)!!.visibility = View.INVISIBLE
    playlistDetailFragmentDynamic.view?.findViewById<RecyclerView>(R.id.rvPlaylist)!!.visibility = View.VISIBLE
    playlistDetailFragmentDynamic.view?.findViewById<View>(R.id.devider)?.visibility = View.VISIBLE
    val context = playlistDetailFragmentDynamic.requireContext()
    val ivBanner = playlistDetailFragmentDynamic.view?.findViewById<ImageView>(R.id.iv_banner)!!
    CommonUtils.loadImageWithPlaceholder(context, ivBanner, "nudge_playlist_banner")
    CommonUtils.setViewGroupPadding(
        playlistDetailFragmentDynamic.view?.findViewById<NestedScrollView>(com.appsflyer.R.id.scrollView),
        playlistDetailFragmentDynamic.requireContext(),
        playlistDetailFragmentDynamic.resources.getDimensionPixelSize(R.dimen.dimen_0),
        playlistDetailFragmentDynamic.resources.getDimensionPixelSize(R.dimen.dimen_0),
        playlistDetailFragmentDynamic.resources.getDimensionPixelSize(R.dimen.dimen_0),
        0
    )
    // 130 is View.FOCUS_DOWN
    playlistDetailFragmentDynamic.view?.findViewById<NestedScrollView>(com.appsflyer.R.id.scrollView)?.e(130)
    playlistDetailFragmentDynamic.view?.findViewById<NestedScrollView>(com.appsflyer.R.id.scrollView)
        ?.isSmoothScrollingEnabled = true
    playlistDetailFragmentDynamic.view?.findViewById<NestedScrollView>(com.appsflyer.R.id.scrollView)
        ?.viewTreeObserver?.addOnScrollChangedListener(playlistDetailFragmentDynamic)
    var eventTracker = EventTracker.instance
    if (eventTracker == null) {
        // The tracker is created on first use and stored back as the shared instance, so later
        // screens reuse this one.
        eventTracker = EventTracker()
        // Storing it before building the view model lets other callers of EventTracker.instance
        // see the same object.
        EventTracker.instance = eventTracker
    }
    playlistDetailFragmentDynamic.tracksViewModel = TracksViewModel(eventTracker, playlistDetailFragmentDynamic)
}
