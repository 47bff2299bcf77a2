package com.ixtania.music.ui.main.view.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.data.preference.SharedPrefHelper
import app.ui.adapter.PeopleAdapter
import app.viewmodel.LiveDataFactory
import com.ixtania.music.data.model.ContactListModel
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.myplay.activity.R

/**
 * The phone's contacts the backend matched ([contactListModel], one list a contact), marked with
 * whom the user follows ({uid}/social, DiscoverPeopleObserver): an app user's button follows or
 * unfollows them, anyone else is invited.
 */
class UserProfileDiscoverPeopleFragment(val contactListModel: ContactListModel?) : BaseFragment(),
    PeopleAdapter.PeopleActionListener {

    constructor() : this(null)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_user_profile_discover_people, container, false)

    override fun initializeComponent(view: View) {
        view.findViewById<TextView>(R.id.tvActionBarHeading).text = getString(R.string.account_discover_people)
        backButton?.setOnClickListener { backPress() }
        if (contactListModel?.data == null) return
        LiveDataFactory.getUserSocialData(requireContext(), SharedPrefHelper.getInstance().getUserId())
            .observe(viewLifecycleOwner, DiscoverPeopleObserver(this))
    }

    /** A contact's button was toggled ([isAdded]: follow it as it now shows), or a contact tapped (a member's profile opens, anyone else is invited). */
    override fun onItemAction(position: Int, isAdded: Boolean) {
        val adapter = requireView().findViewById<RecyclerView>(R.id.rvDiscoverPeople).adapter as? PeopleAdapter ?: return
        val person = adapter.list.getOrNull(position)?.getOrNull(0) ?: return
        if (isAdded) {
            followUser(this, person.uId, person.isAdded)
        } else if (TextUtils.isEmpty(person.uId)) {
            val invite = Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, getString(R.string.account_invite_text))
            startActivity(Intent.createChooser(invite, getString(R.string.account_invite)))
        } else {
            openUserProfile(this, person.uId)
        }
    }

    override fun onDismiss() {
        backPress()
    }
}
