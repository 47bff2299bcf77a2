package com.ixtania.music.ui.main.view.fragment

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.state.Resource
import app.ui.adapter.FollowingAdapter
import app.util2.SnackbarHelper
import com.facebook.shimmer.ShimmerFrameLayout
import com.ixtania.music.data.model.UserSocialData
import com.ixtania.myplay.activity.R

/** The following page's list of followed users (the merged FragmentEventDispatcher's kind 6). */
class FollowingListObserver(private val fragment: UserProfileFollowingFragment) : Observer<Any?> {
    override fun onChanged(it: Any?) {
                val resource = it as Resource<UserSocialData>
                when (resource.status.ordinal) {
                    0 -> {
                        var b2: UserSocialData? = resource.data
                        fragment.setProgressBarVisible(false)
                        if (b2 != null) {
                            // The list is built only when at least one followed user exists.
                            if (b2.following != null && b2.following?.size!! > 0) {
                                fragment.requireView()
                                    .findViewById<RecyclerView>(R.id.rvFollowing).apply {
                                        context.let {
                                            layoutManager = GridLayoutManager(
                                                it,
                                                1
                                            )
                                        }
                                        adapter = FollowingAdapter(
                                            context,
                                            b2.following,
                                            FollowFragment(fragment, b2)
                                        )
                                        setRecycledViewPool(RecyclerView.RecycledViewPool())
                                        setHasFixedSize(true)
                                    }
                            }
                            // The shimmer is stopped whenever data arrives, even if the following
                            // list is empty.
                            fragment.requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerLayout).visibility = View.GONE
                            fragment.requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerLayout).stopShimmer()
                        }
                    }

                    1 -> {
                        fragment.setProgressBarVisible(false)
                        SnackbarHelper.showMessage(
                            fragment.requireContext(),
                            fragment.requireView(),
                            true,
                            resource.message!!
                        )
                    }
                    2 -> {
                        fragment.setProgressBarVisible(false)
                    }
                }
    }
}
