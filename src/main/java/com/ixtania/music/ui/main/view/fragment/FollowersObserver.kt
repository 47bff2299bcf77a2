package com.ixtania.music.ui.main.view.fragment

import android.view.View
import androidx.lifecycle.Observer
import app.state.Resource
import app.util2.showMessage
import app.viewmodel.LiveDataFactory
import com.facebook.shimmer.ShimmerFrameLayout
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.data.model.UserSocialData
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import observers.FragmentObserver

/**
 * A user's followers for the followers page (the merged CallbackDispatcher's kind 4, moved out):
 * kept, then the signed-in user's own social data is asked for (FragmentObserver 26), which marks
 * whom of them the user follows and lists them.
 */
class FollowersObserver(private val followersFragment: UserProfileFollowersFragment) : Observer<Any?> {
    override fun onChanged(newValue: Any?) {
                val responseData = newValue as Resource<*>
                when (responseData.status.ordinal) {
                    0 -> {
                        followersFragment.setProgressBarVisible(false)
                        val mResponse = responseData.data as UserSocialData?
                        if (mResponse != null && mResponse.follower != null) {
                            // Follower data is stored only when the list has at least one entry;
                            // an empty list leaves the old data and the shimmer untouched.
                            if (mResponse.follower?.size!! > 0) {
                                followersFragment.userSocialData = mResponse
                                // The fetch starts only when online; offline, a message is shown,
                                // but the shimmer below is hidden in either case.
                                if (ConnectionUtil(followersFragment.requireContext()).isOnline()) {
                                    if (followersFragment.userViewModel != null) {
                                        val socialDataLiveData =
                                            LiveDataFactory.getUserSocialData(
                                                followersFragment.requireContext(),
                                                followersFragment.userId
                                            )
                                        socialDataLiveData?.observe(
                                            followersFragment,
                                            FragmentObserver(followersFragment, 26)
                                        )
                                    }
                                } else {
                                    CommonUtils.showMessage(
                                        followersFragment.requireContext(),
                                        (MessageModel(
                                            followersFragment.getString(R.string.toast_message_5),
                                            followersFragment.getString(R.string.toast_message_5),
                                            MessageType.NEGATIVE,
                                            true
                                        )),
                                        "UserProfileFollowersFragment",
                                        "getOtherUserSocialData"
                                    )
                                }
                                followersFragment.requireView()
                                    .findViewById<ShimmerFrameLayout>(R.id.shimmerLayout).visibility =
                                    View.GONE
                                followersFragment.requireView()
                                    .findViewById<ShimmerFrameLayout>(R.id.shimmerLayout)
                                    .stopShimmer()
                            }
                        }
                    }
                    1 -> {
                        followersFragment.setProgressBarVisible(false)
                        showMessage(
                            followersFragment.requireContext(),
                            followersFragment.requireView(),
                            true,
                            responseData.message!!
                        )
                    }
                    2 -> followersFragment.setProgressBarVisible(true)
                }
    }
}
