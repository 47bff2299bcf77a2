package com.ixtania.music.ui.main.view.fragment

import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.Observer
import app.data.preference.SharedPrefHelper
import app.state.Resource
import app.util2.showMessage
import com.ixtania.music.data.model.UserSocialData
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.customview.fontview.FontAwesomeImageView
import com.ixtania.myplay.activity.R

/**
 * Another user's follower and following counts on their page, and the follow button's state (the
 * merged CallbackDispatcher's kind 5, moved out).
 */
class OtherUserSocialObserver(private val otherUserProfileFragment: UserProfileOtherUserProfileFragment) : Observer<Any?> {
    override fun onChanged(newValue: Any?) {
                val result = newValue as Resource<*>
                when (result.status.ordinal) {
                    0 -> {
                        otherUserProfileFragment.setProgressBarVisible(false)
                        val mData1 = result.data as UserSocialData?
                        if (mData1 != null) {
                            // Throws if either count is null; a count of 0 or less shows "0" and
                            // leaves the row without a click listener.
                            if (mData1.followerCount!! > 0) {
                                otherUserProfileFragment.requireView()
                                    .findViewById<AppCompatTextView>(R.id.tvFollowersCount).text =
                                    mData1.followerCount.toString()
                                otherUserProfileFragment.requireView()
                                    .findViewById<LinearLayoutCompat>(R.id.llFollowersCount)
                                    ?.setOnClickListener(otherUserProfileFragment)
                            } else {
                                otherUserProfileFragment.requireView()
                                    .findViewById<AppCompatTextView>(R.id.tvFollowersCount).text =
                                    "0"
                            }
                            if (mData1.followingCount!! > 0) {
                                otherUserProfileFragment.requireView()
                                    .findViewById<AppCompatTextView>(R.id.tvFollowingCount).text =
                                    mData1.followingCount.toString()
                                otherUserProfileFragment.requireView()
                                    .findViewById<LinearLayoutCompat>(R.id.llFollowingCount)
                                    ?.setOnClickListener(otherUserProfileFragment)
                            } else {
                                otherUserProfileFragment.requireView()
                                    .findViewById<AppCompatTextView>(R.id.tvFollowingCount).text =
                                    "0"
                            }
                            // Throws if the follower list is null; each entry whose uId matches
                            // the signed-in user id, case-sensitive, switches the button to the
                            // following state.
                            for (follower in mData1.follower!!) {
                                // The shared preference helper is created on first use here, so
                                // the loop does not rely on it being set up elsewhere.
                                if (SharedPrefHelper.instance == null) {
                                    SharedPrefHelper.instance = SharedPrefHelper()
                                }
                                if ((SharedPrefHelper.instance as SharedPrefHelper).getUserId().equals(
                                        follower?.uId,
                                        false
                                    )
                                ) {
                                    val btnFollow =
                                        otherUserProfileFragment.requireView().findViewById<TextView>(R.id.btnFollow)
                                    btnFollow?.text = otherUserProfileFragment.getString(R.string.profile_str_5)
                                    val followIcon =
                                        otherUserProfileFragment.requireView()
                                            .findViewById<FontAwesomeImageView>(R.id.ivFollow)
                                    followIcon.setImageDrawable(
                                        CommonUtils.getIconDrawable(
                                            otherUserProfileFragment.requireContext(),
                                            R.string.icon_tick,
                                            R.color.colorWhite
                                        )
                                    )
                                    otherUserProfileFragment.isFollowing = true
                                }
                            }
                        }
                    }
                    1 -> {
                        otherUserProfileFragment.setProgressBarVisible(false)
                        showMessage(
                            otherUserProfileFragment.requireContext(),
                            otherUserProfileFragment.requireView(),
                            true,
                            result.message!!
                        )
                    }
                    2 -> otherUserProfileFragment.setProgressBarVisible(true)
                }
    }
}
