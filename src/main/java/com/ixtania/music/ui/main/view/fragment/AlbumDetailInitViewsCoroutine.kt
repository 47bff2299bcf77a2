/*
 * Prepares the album detail screen once the fragment's view exists. It runs inside with(fragment),
 * so requireView, requireContext, resources and requireArguments all belong to the fragment and
 * throw if the view, context or arguments are missing. In order, it starts the shimmer
 * placeholder, adds ripple feedback to both play-all controls, swaps the heading for the list, and
 * loads the banner. It then pads the scroll view, registers the fragment for scroll changes and
 * builds a TracksViewModel for the fragment, backed by the shared EventTracker.
 */
package com.ixtania.music.ui.main.view.fragment

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import app.util2.AdUnitProvider
import analytics.EventTracker
import config.TracksViewModel

class AlbumDetailInitViewsCoroutine (private val fragment: AlbumDetailFragment) {
    fun `initializeDataAndViews`() {
        with(fragment) {
            requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerLayout).startShimmer()

            CommonUtils.showRippleView(requireContext(), requireView().findViewById(R.id.llPlayAll))
            CommonUtils.showRippleView(
                requireContext(), requireView().findViewById(R.id.llPlayAllActionBar)
            )

            AdUnitProvider.screenName = "Album Detail"
            requireView().findViewById<RelativeLayout>(R.id.rlHeading).visibility =
                View.INVISIBLE
            requireView().findViewById<RecyclerView>(R.id.rvAlbumlist).visibility =
                View.VISIBLE
            view?.findViewById<View>(R.id.centerDivider)?.visibility =
                View.VISIBLE

            // getString can return null, and toString then gives the text "null", so a missing
            // "source" argument still counts as not "101" and the banner loads.
            val source = (requireArguments().getString("source") as String?).toString()
            if (source != "101"){
                val ivBanner =  requireView().findViewById<ImageView>(R.id.iv_banner)
                CommonUtils.loadImageWithPlaceholder(requireContext(), ivBanner, "nudge_playlist_banner")
            }

            val scrollView =
                view?.findViewById<NestedScrollView>(R.id.scrollView)
            // Pixel sizes come from resources, so they scale with screen density; the last
            // argument is a literal 0 rather than a dimension.
            CommonUtils.setViewGroupPadding(
                scrollView, requireContext(), resources.getDimensionPixelSize(R.dimen.dimen_0),
                resources.getDimensionPixelSize(R.dimen.dimen_0),
                resources.getDimensionPixelSize(R.dimen.dimen_0), 0
            )

            scrollView?.e(130)
            scrollView?.isSmoothScrollingEnabled = true

            val viewTreeObserver = scrollView?.viewTreeObserver
            // The fragment itself is the listener, so it must implement the scroll-changed
            // callback. A null scroll view skips registration without error.
            viewTreeObserver?.addOnScrollChangedListener(fragment)

            // Lazily create the shared tracker instance
            var tracker = EventTracker.instance
            if (tracker == null) {
                tracker = EventTracker()
                EventTracker.instance = tracker
            }
            // The assignment replaces any existing view model on the fragment; it gets the same
            // tracker every other user of EventTracker.instance sees.
            fragment.tracksViewModel =
                TracksViewModel(
                    tracker,
                    fragment
                )
        }
    }
}
