package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.preference.SharedPrefHelper
import app.state.Resource
import app.state.ResourceStatus
import app.ui.adapter.FollowAdapter
import app.viewmodel.LiveDataFactory
import com.facebook.shimmer.ShimmerFrameLayout
import com.ixtania.music.data.model.UserSocialData
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.myplay.activity.R

/**
 * Who follows the user [otherUserId] ({uid}/social, FollowersObserver), each marked as the
 * signed-in user ([userId]) follows them (FragmentObserver 26, [showFollowers]) in FollowAdapter:
 * a follower's button follows or unfollows them, a tap on the row opens their profile.
 */
class UserProfileFollowersFragment(val otherUserId: String) : BaseFragment(), FollowAdapter.FollowListener {

    constructor() : this("")

    var userSocialData: UserSocialData? = null
    var userViewModel: LiveDataFactory? = null
    val userId: String get() = SharedPrefHelper.getInstance().getUserId() ?: ""

    /** The followers the signed-in user follows, as the backend last had it. */
    private val followed = HashSet<String>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_user_profile_followers, container, false)

    override fun initializeComponent(view: View) {
        view.findViewById<TextView>(R.id.tvActionBarHeading).text = getString(R.string.profile_str_3)
        backButton?.setOnClickListener { backPress() }
        view.findViewById<ShimmerFrameLayout>(R.id.shimmerLayout).startShimmer()
        userViewModel = ViewModelProvider(this)[LiveDataFactory::class.java]
        LiveDataFactory.getUserSocialData(requireContext(), otherUserId).observe(viewLifecycleOwner, FollowersObserver(this))
    }

    /** The signed-in user's social data: the followers they follow are marked, and all are listed. */
    fun showFollowers(resource: Resource<UserSocialData>?) {
        if (resource?.status != ResourceStatus.SUCCESS) return
        val followers = userSocialData?.follower ?: return
        resource.data?.following?.forEach { followed.add(it.uId ?: "") }
        followers.forEach { it.isAdded = it.uId in followed }
        requireView().findViewById<RecyclerView>(R.id.rvFollowers).apply {
            layoutManager = GridLayoutManager(context, 1)
            adapter = FollowAdapter(context, followers, this@UserProfileFollowersFragment)
        }
    }

    /**
     * A row's button (its follower's tick flipped) or the row itself was tapped: a changed tick
     * follows or unfollows them, an unchanged one opens their profile (not the user's own).
     */
    override fun onFollowChanged(position: Int, added: Boolean) {
        val follower = userSocialData?.follower?.getOrNull(position) ?: return
        val uId = follower.uId ?: return
        if (follower.isAdded != uId in followed) {
            if (follower.isAdded) followed.add(uId) else followed.remove(uId)
            followUser(this, uId, follower.isAdded)
        } else if (uId != userId) {
            addFragment(R.id.fl_container, this, UserProfileOtherUserProfileFragment(uId), false)
        }
    }
}
