package com.ixtania.music.ui.main.view.fragment

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.state.Resource
import app.ui.adapter.FindFriendsAdapter
import app.util2.SnackbarHelper
import com.ixtania.music.data.model.UserSocialData
import com.ixtania.myplay.activity.R

/**
 * The find-friends page's Facebook friends, marked with whom the user follows, and "Follow All"
 * with the count of those on the app (FindFriendsAdapter). The merged StateObserver's kind 28.
 */
class FindFriendsObserver(private val fragment: UserProfileFindFriendsFragment) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        val resource = o as Resource<*>
        when (resource.status.ordinal) {
            0 -> {
                fragment.setProgressBarVisible(false)
                val userSocialData = resource.data as UserSocialData
                // Throws if the friend list wrapper or its data is null. Only the first element of
                // each inner friend array is checked.
                val facebookFriendList = fragment.parentFacebookListArrayList?.data!!
                if (facebookFriendList.size > 0) {
                    if (userSocialData.following != null) {
                        if (userSocialData.following?.size!! > 0 && facebookFriendList.size > 0) {
                            var validCount = 0
                            for (friendArray in facebookFriendList) {
                                if (userSocialData.following?.size!! > 0) {
                                    val followingList = userSocialData.following
                                    if (followingList != null) {
                                        for (physicalUserArray in followingList) {
                                            if (friendArray?.size!! > 0) {
                                                val fbUserArray = friendArray?.get(0)
                                                // `false` means the uId match is case-sensitive.
                                                // Matches are marked added in place, so the adapter
                                                // below shows them as followed.
                                                if (fbUserArray?.uId.equals(physicalUserArray?.uId, false)) {
                                                    friendArray?.get(0)?.setAdded(true)
                                                }
                                            }
                                        }
                                    }
                                }
                                if (friendArray?.size!! > 0) {
                                    if (!TextUtils.isEmpty(friendArray?.get(0)?.uId)) {
                                        // validCount counts friends with a non-empty uId, whether
                                        // or not they are already followed.
                                        validCount++
                                    }
                                }
                            }

                            (fragment.`_$_findCachedViewById`(R.id.tvFollowAll) as TextView).text =
                                fragment.getString(R.string.profile_str_42) + " (" + validCount + ")"
                            // Both branches show followAll; only a count above zero attaches the
                            // click handler.
                            if (validCount > 0) {
                                (fragment.`_$_findCachedViewById`(R.id.followAll) as LinearLayoutCompat).visibility = View.VISIBLE
                                (fragment.`_$_findCachedViewById`(R.id.followAll) as LinearLayoutCompat).setOnClickListener(fragment)
                            } else {
                                (fragment.`_$_findCachedViewById`(R.id.followAll) as LinearLayoutCompat).visibility = View.VISIBLE
                            }
                        }
                    }

                    val rvViewFindFriend = fragment.`_$_findCachedViewById`(R.id.rvFindFriend) as RecyclerView
                    // A one-column grid behaves as a vertical list.
                    rvViewFindFriend.layoutManager = GridLayoutManager(rvViewFindFriend.context, 1)
                    rvViewFindFriend.adapter = FindFriendsAdapter(
                        rvViewFindFriend.context, facebookFriendList, fragment
                    )
                    // A fresh pool per bind stops view holders from being shared with another
                    // list.
                    rvViewFindFriend.setRecycledViewPool(RecyclerView.RecycledViewPool())
                    rvViewFindFriend.setHasFixedSize(true)
                } else {
                    (fragment.`_$_findCachedViewById`(R.id.followAll) as LinearLayoutCompat).visibility = View.VISIBLE
                }
            }
            1 -> {
                fragment.setProgressBarVisible(false)
                SnackbarHelper.showSnackbar(fragment.requireContext(), fragment.requireView(), true, resource.message!!)
            }
            2 -> fragment.setProgressBarVisible(true)
        }
    }
}
