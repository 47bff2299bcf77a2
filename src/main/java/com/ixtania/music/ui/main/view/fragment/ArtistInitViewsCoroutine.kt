/*
 * Prepares the artist details screen while the fragment is attached, by starting the loading
 * shimmer, adding ripples to both play-all views, hiding the heading, showing the recommendation
 * list and setting the scroll view's padding. It then registers the fragment for scroll changes
 * and builds a new TracksViewModel around the shared EventTracker.
 */
package com.ixtania.music.ui.main.view.fragment

import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import config.TracksViewModel
import analytics.EventTracker

internal fun ArtistDetailsFragment.initArtistViews() {
    // requireContext and requireView below throw when the fragment has no host or view, so all the
    // setup runs only after isAdded is true.
    if (isAdded) {
        view?.findViewById<ShimmerFrameLayout>(R.id.shimmerLayout)?.startShimmer()

        CommonUtils.showRippleView(requireContext(), requireView().findViewById<LinearLayoutCompat>(R.id.llPlayAllArtist))

        CommonUtils.showRippleView(requireContext(), requireView().findViewById<LinearLayoutCompat>(R.id.llPlayAllArtistActionBar))

        view?.findViewById<RelativeLayout>(R.id.rlHeading)?.visibility = View.INVISIBLE
        requireView().findViewById<RecyclerView>(R.id.rvRecomendation).visibility = View.VISIBLE

        val scrollView = view?.findViewById<NestedScrollView>(R.id.scrollView)
        // Three padding values come from the dimen_0 resource and the fourth is a literal 0.
        CommonUtils.setViewGroupPadding(
            viewGroup = scrollView,
            context = requireContext(),
            resources.getDimensionPixelSize(R.dimen.dimen_0),
            resources.getDimensionPixelSize(R.dimen.dimen_0),
            resources.getDimensionPixelSize(R.dimen.dimen_0),
            0
        )
        view?.findViewById<NestedScrollView>(R.id.scrollView)?.isSmoothScrollingEnabled = true
        // The fragment itself is passed as the listener, so it must implement
        // ViewTreeObserver.OnScrollChangedListener.
        view?.findViewById<NestedScrollView>(R.id.scrollView)?.viewTreeObserver?.addOnScrollChangedListener(this)

        // Shared tracker instance, created on first use
        var eventTracker = EventTracker.instance
        if (eventTracker == null) {
            eventTracker = EventTracker()
            EventTracker.instance = eventTracker
        }
        // Each call creates a new view model, replacing any earlier tracksViewModel, while the
        // tracker stays the same across calls.
        tracksViewModel = TracksViewModel(eventTracker, this@initArtistViews)
    }
}
