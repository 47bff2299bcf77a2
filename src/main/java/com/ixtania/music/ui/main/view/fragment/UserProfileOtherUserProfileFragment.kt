package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.repository.UserProfileFetch
import app.repository.UserRepository
import app.viewmodel.LiveDataFactory
import com.ixtania.music.data.model.PlaylistRespModel
import com.ixtania.music.data.model.UserProfileModel
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.customview.fontview.FontAwesomeImageView
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.launch

/**
 * Another user's profile ([otherUserId]): their profile ({uid}/profile, OtherUserProfileObserver),
 * then their playlists ({uid}/playlist, OtherUserPlaylistsObserver; a tap opens the playlist,
 * UserProfilePlaylistClickListener; "See All" or the count all of them, UserProfilePlaylistsFragment)
 * and their follow counts ({uid}/social, OtherUserSocialObserver; the followers count opens
 * UserProfileFollowersFragment). The button follows or unfollows them.
 */
class UserProfileOtherUserProfileFragment(val otherUserId: String) : BaseFragment() {

    constructor() : this("")

    var user: UserProfileModel? = null
    var userProfileViewModel: LiveDataFactory? = null
    var userViewModel: LiveDataFactory? = null

    /** Whether the signed-in user follows this one (the follower list names them). */
    var isFollowing = false

    /** Nothing of the first commit sets it or handles a tap on the share row: the row stays hidden. */
    var showShareOption = false

    /** Their playlists, as the playlists' observer keeps them (userPlaylist) and the row taps read them (playlists). */
    @JvmField
    var playlists: ArrayList<PlaylistRespModel.Data> = ArrayList()
    var userPlaylist: ArrayList<PlaylistRespModel.Data>
        get() = playlists
        set(value) { playlists = value }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_user_profile_other_user_profile, container, false)

    override fun initializeComponent(view: View) {
        backButton?.setOnClickListener { backPress() }
        view.findViewById<View>(R.id.btnFollow).setOnClickListener(this)
        view.findViewById<View>(R.id.llSeeAll).setOnClickListener(this)
        userProfileViewModel = ViewModelProvider(this)[LiveDataFactory::class.java]
        userViewModel = userProfileViewModel
        val repository = UserRepository()
        repository.userProfileLiveData.observe(viewLifecycleOwner, OtherUserProfileObserver(this))
        fragmentScope.launch { UserProfileFetch(otherUserId, repository, requireContext()).fetch() }
    }

    /** Their playlists could not be had: the page shows no activity. */
    fun onRequestFailed() {
        view?.findViewById<View>(R.id.llPlaylist)?.visibility = View.GONE
        view?.findViewById<View>(R.id.llNoActivity)?.visibility = View.VISIBLE
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.llFollowersCount -> addFragment(R.id.fl_container, this, UserProfileFollowersFragment(otherUserId), false)
            R.id.llSeeAll, R.id.llPlaylistCount -> addFragment(R.id.fl_container, this, UserProfilePlaylistsFragment(userPlaylist), false)
            R.id.btnFollow -> {
                isFollowing = !isFollowing
                followUser(this, otherUserId, isFollowing)
                (v as TextView).text =
                    getString(if (isFollowing) R.string.profile_str_5 else R.string.profile_str_2)
                requireView().findViewById<FontAwesomeImageView>(R.id.ivFollow).setImageDrawable(
                    CommonUtils.getIconDrawable(requireContext(), if (isFollowing) R.string.icon_tick else R.string.icon_follow, R.color.colorWhite)
                )
            }
        }
    }
}
