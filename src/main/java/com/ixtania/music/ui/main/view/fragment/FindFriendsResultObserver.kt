package com.ixtania.music.ui.main.view.fragment

import android.view.View
import androidx.lifecycle.Observer
import app.state.Resource
import app.util2.SnackbarHelper
import com.facebook.shimmer.ShimmerFrameLayout
import com.ixtania.music.data.model.FacebookListModel
import com.ixtania.myplay.activity.R

/** The Facebook friends' answer opens the find-friends page (the merged StateResultHandler's kind 4). */
class FindFriendsResultObserver(private val self: UserProfileFollowingFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
                val state = value as Resource<*>
                when (state.status.ordinal) {
                    1 -> {
                        self.onApiError()
                        self.setProgressBarVisible(false)
                        SnackbarHelper.showSnackbar(
                            self.requireContext(),
                            self.requireView(),
                            true,
                            state.message!!
                        )
                    }
                    // Loading hides the progress bar here, unlike the other branches, which show
                    // it.
                    2 -> {
                        self.setProgressBarVisible(false)
                    }
                    0 -> {
                        self.setProgressBarVisible(false)
                        val next = state.data as FacebookListModel? ?: return
                        self.addFragment(
                            R.id.fl_container,
                            self,
                            UserProfileFindFriendsFragment(next),
                            false
                        )
                        (self.view?.findViewById<View>(R.id.shimmerLayout) as ShimmerFrameLayout)
                            .visibility = View.GONE
                        (self.view?.findViewById<View>(R.id.shimmerLayout) as ShimmerFrameLayout)
                            .stopShimmer()
                    }
                }
    }
}
