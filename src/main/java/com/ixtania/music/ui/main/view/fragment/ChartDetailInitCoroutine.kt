/*
 * Sets up a chart detail fragment's view: it starts the loading shimmer, styles both play-all
 * controls by account status, shows the list and divider, loads the banner, configures the scroll
 * view and builds the fragment's tracks view model. Every step goes through
 * fragment.requireView(), so this must run only after the fragment's view exists, or it throws.
 * The fragment itself becomes the scroll listener, and one EventTracker held in a static field is
 * shared with the view model.
 */
package com.ixtania.music.ui.main.view.fragment

import app.util2.AdUnitProvider
import android.view.View
import android.widget.RelativeLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import analytics.EventTracker
import config.TracksViewModel

fun chartDetailInitCoroutine(fragment: ChartDetailFragment) {
    val shimmerViewContainer = fragment.requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerLayout)
    shimmerViewContainer.startShimmer()

    // Premium status takes priority over the saved play-all state. Only non-premium users check
    // playAllState, where 1 selects the left-side style and any other value the default styling.
    if (CommonUtils.isPremiumUser()) {
        CommonUtils.showViewRight(
            fragment.requireContext(),
            fragment.requireView().findViewById(R.id.llPlayAll)
        )
        CommonUtils.showViewRight(
            fragment.requireContext(),
            fragment.requireView().findViewById(R.id.llPlayAllActionBar)
        )
    } else if (ChartDetailFragment.playAllState == 1) {
        CommonUtils.showViewLeft(
            fragment.requireContext(),
            fragment.requireView().findViewById(R.id.llPlayAll)
        )
        CommonUtils.showViewLeft(
            fragment.requireContext(),
            fragment.requireView().findViewById(R.id.llPlayAllActionBar)
        )
    } else {
        CommonUtils.styleLinearLayout(
            fragment.requireContext(),
            fragment.requireView().findViewById(R.id.llPlayAll)
        )
        CommonUtils.styleLinearLayout(
            fragment.requireContext(),
            fragment.requireView().findViewById(R.id.llPlayAllActionBar)
        )
    }

    AdUnitProvider.screenName = "Chart Detail Screen"
    fragment.requireView().findViewById<RelativeLayout>(R.id.rlHeading).setVisibility(View.INVISIBLE)
    fragment.requireView().findViewById<RecyclerView>(R.id.rvPlaylist).setVisibility(View.VISIBLE)
    // A missing view here only skips this step, because the lookup is nullable rather than assumed
    // present.
    val devider: View? = fragment.requireView().findViewById(R.id.devider)
    if (devider != null) {
        devider.setVisibility(View.VISIBLE)
    }
    CommonUtils.loadImageWithPlaceholder(
        fragment.requireContext(),
        fragment.requireView().findViewById(R.id.iv_banner),
        "nudge_playlist_banner"
    )

    CommonUtils.setViewGroupPadding(
        fragment.requireView().findViewById(R.id.scrollView),
        fragment.requireContext(),
        fragment.resources.getDimensionPixelSize(R.dimen.dimen_0),
        fragment.resources.getDimensionPixelSize(R.dimen.dimen_0),
        fragment.resources.getDimensionPixelSize(R.dimen.dimen_0),
        0
    )

    val lastView: View?
    lastView =
        fragment.requireView().findViewById(R.id.scrollView)
    if (lastView != null) {
        (lastView as NestedScrollView).e(View.FOCUS_DOWN)
    }
    val n: NestedScrollView? = fragment.requireView().findViewById(R.id.scrollView)
    if (n != null) {
        n.setSmoothScrollingEnabled(true)
    }
    val scrollView: NestedScrollView? = fragment.requireView().findViewById(R.id.scrollView)
    // This registers the fragment itself, so it must implement
    // ViewTreeObserver.OnScrollChangedListener. The null checks skip registration when there is no
    // scroll view.
    scrollView?.viewTreeObserver?.addOnScrollChangedListener(fragment)
    // Create the shared tracker on first use
    if (EventTracker.instance == null) {
        EventTracker.instance = EventTracker()
    }
    // The new view model receives the shared tracker and the fragment. It replaces any view model
    // the fragment already held.
    fragment.tracksViewModel = TracksViewModel(EventTracker.instance!!, fragment)
}
