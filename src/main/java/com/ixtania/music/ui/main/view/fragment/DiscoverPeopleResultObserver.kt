package com.ixtania.music.ui.main.view.fragment

import androidx.lifecycle.Observer
import app.state.Resource
import common.showSnackBar
import com.ixtania.music.data.model.ContactListModel
import com.ixtania.myplay.activity.R

/** The contacts' answer opens the discover page with them (the merged ResponseDispatcher's last kind). */
class DiscoverPeopleResultObserver(private val fragment: UserProfileFollowingFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
                val resource = value as Resource<*>
                when (resource.status.ordinal) {
                    0 -> {
                        fragment.setProgressBarVisible(false)
                        val listRespModel: ContactListModel? =
                            resource.data as ContactListModel?
                        if (listRespModel != null) {
                            // On success the discover-people screen is added into fl_container,
                            // built with the contact list received.
                            fragment.addFragment(
                                R.id.fl_container,
                                fragment,
                                UserProfileDiscoverPeopleFragment(listRespModel),
                                false
                            )
                        }
                    }
                    1 -> {
                        fragment.hideLoadingViews()
                        fragment.setProgressBarVisible(false)
                        fragment.requireContext().showSnackBar(
                            fragment.requireView(),
                            true,
                            resource.message!!
                        )
                    }
                    2 -> {
                        fragment.setProgressBarVisible(true)

                    }
                }
    }
}
