package com.ixtania.music.ui.main.view.fragment

import android.text.TextUtils
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.state.Resource
import app.ui.adapter.PeopleAdapter
import app.util2.SnackbarHelper
import com.ixtania.music.data.model.ContactListModel
import com.ixtania.music.data.model.UserSocialData
import com.ixtania.myplay.activity.R

/**
 * The discover page's contacts, marked with whom the user follows: followed first, then the
 * app's other users, then the rest (PeopleAdapter). The merged CallbackRouter's kind 24.
 */
class DiscoverPeopleObserver(private val fragment: UserProfileDiscoverPeopleFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val resource = value as Resource<*>
        when (resource.status.ordinal) {
            0 -> {
                fragment.setProgressBarVisible(false)
                val data = (resource.data as UserSocialData?)!!
                val listData = fragment.contactListModel?.data!!
                val list = ArrayList<List<ContactListModel.Data?>>()
                val listIsAdded = ArrayList<List<ContactListModel.Data?>>()
                val mobileNoAvailable = ArrayList<List<ContactListModel.Data?>>()
                val mobileNoNotAvailable = ArrayList<List<ContactListModel.Data?>>()
                // Contacts are split into three groups: already followed, has a uId but not
                // followed, and no uId. The groups are appended in that order, so followed
                // contacts are listed first.
                if (listData.size > 0) {
                    // When following is null (the user follows nobody), no contact is marked
                    // followed; the contacts still fall into the other two groups.
                    if (listData.size > 0) {
                        // Each contact entry is a list, and only its first element is matched
                        // and flagged. An entry with an empty list throws at the get(0) on
                        // isAdded below.
                        listData.forEachIndexed { _, it3 ->  //phone loop
                            data.following?.forEachIndexed { _, it4 ->  //following user loop server
                                if (it3?.size!! > 0) {
                                    // uIds are compared case-sensitively. A null uId on
                                    // both sides also counts as a match.
                                    if (it3?.get(0)?.uId.equals(it4?.uId, false)) {
                                        it3?.get(0)?.isAdded = true
                                    }
                                }
                            }

                            if (it3?.get(0)?.isAdded == true) {
                                listIsAdded.add(it3)
                            } else if (!TextUtils.isEmpty(it3?.get(0)?.uId)) {
                                mobileNoAvailable.add(it3)
                            } else {
                                mobileNoNotAvailable.add(it3)
                            }
                        }
                    }

                    if (listIsAdded.isNotEmpty()) {
                        list.addAll(listIsAdded)
                    }
                    if (mobileNoAvailable.isNotEmpty()) {
                        list.addAll(mobileNoAvailable)
                    }
                    if (mobileNoNotAvailable.isNotEmpty()) {
                        list.addAll(mobileNoNotAvailable)
                    }
                    (fragment.`_$_findCachedViewById`(R.id.rvDiscoverPeople) as RecyclerView).apply {
                        setLayoutManager(GridLayoutManager(context, 1))
                        adapter = PeopleAdapter(this.context, list, fragment)
                        // Each bind gets a fresh view pool, so no recycled views are shared with
                        // other lists.
                        setRecycledViewPool(RecyclerView.RecycledViewPool())
                        setHasFixedSize(true)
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
