package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.data.preference.SharedPrefHelper
import app.ui.adapter.FindFriendsAdapter
import app.viewmodel.LiveDataFactory
import com.ixtania.music.data.model.FacebookListModel
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.myplay.activity.R

/**
 * The user's Facebook friends the backend matched ([parentFacebookListArrayList], one list a
 * friend), marked with whom the user follows ({uid}/social, FindFriendsObserver): a friend's
 * button follows or unfollows them; "Follow All" follows every friend on the app not yet followed.
 */
class UserProfileFindFriendsFragment(val parentFacebookListArrayList: FacebookListModel?) : BaseFragment(),
    FindFriendsAdapter.OnFollowListener {

    constructor() : this(null)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_user_profile_find_friends, container, false)

    override fun initializeComponent(view: View) {
        view.findViewById<TextView>(R.id.tvActionBarHeading).text = getString(R.string.account_find_friends)
        backButton?.setOnClickListener { backPress() }
        if (parentFacebookListArrayList?.data == null) return
        LiveDataFactory.getUserSocialData(requireContext(), SharedPrefHelper.getInstance().getUserId())
            .observe(viewLifecycleOwner, FindFriendsObserver(this))
    }

    /** A friend's button was toggled ([isFollowed]: follow them as it now shows), or a friend tapped (their profile opens). */
    override fun onFollowChanged(position: Int, isFollowed: Boolean) {
        val friend = parentFacebookListArrayList?.data?.getOrNull(position)?.getOrNull(0) ?: return
        if (isFollowed) followUser(this, friend.uId, friend.isAdded) else openUserProfile(this, friend.uId)
    }

    /** "Follow All" (R.id.followAll, FindFriendsObserver sets this page as its listener). */
    override fun onClick(v: View) {
        if (v.id != R.id.followAll) return
        parentFacebookListArrayList?.data?.forEach { friends ->
            val friend = friends?.getOrNull(0)
            if (friend != null && !TextUtils.isEmpty(friend.uId) && !friend.isAdded) {
                friend.isAdded = true
                followUser(this, friend.uId, true)
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rvFindFriend).adapter?.notifyDataSetChanged()
    }
}
