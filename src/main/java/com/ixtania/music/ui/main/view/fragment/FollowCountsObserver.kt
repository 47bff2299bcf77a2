package com.ixtania.music.ui.main.view.fragment

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.Observer
import app.state.Resource
import app.util2.SnackbarHelper
import com.ixtania.music.data.model.UserSocialData
import com.ixtania.myplay.activity.R

/** The user's follower and following counts on their profile page (the merged CallbackRouter's kind 23). */
class FollowCountsObserver(private val fragment: SettingsFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val resource = value as Resource<*>
        when (resource.status.ordinal) {
            0 -> {
                fragment.setProgressBarVisible(false)
                val data = resource.data as UserSocialData?
                data?.let {
                    (fragment.`_$_findCachedViewById`(R.id.tvFollowersCount) as AppCompatTextView).text =
                        it.followerCount.toString()
                    (fragment.`_$_findCachedViewById`(R.id.tvFollowingCount) as AppCompatTextView).text =
                        it.followingCount.toString()
                    // The followers row becomes clickable only when the count is above zero. A
                    // null count throws here.
                    if (it.followerCount!! > 0) {
                        (fragment.`_$_findCachedViewById`(R.id.llFollowersCount) as LinearLayoutCompat?)
                            ?.setOnClickListener(fragment)
                    }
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
