package com.ixtania.music.ui.main.view.fragment

import app.constants.AppConstants
import app.data.preference.SharedPrefHelper
import app.repository.UserRepository
import app.state.ResourceStatus
import app.ui.adapter.FollowingAdapter
import app.util2.SnackbarHelper
import com.ixtania.music.data.model.UserSocialData
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.myplay.activity.R
import org.json.JSONObject

/**
 * The following list's listener: a toggled tick ([FollowingAdapter], isFollow true) follows or
 * unfollows that user as the row now shows; a tapped row (false) opens their profile.
 */
class FollowFragment(private val fragment: UserProfileFollowingFragment, private val data: UserSocialData) :
    FollowingAdapter.FollowListener {
    override fun onFollowChanged(position: Int, isFollow: Boolean) {
        val user = data.following?.getOrNull(position) ?: return
        if (isFollow) followUser(fragment, user.uId, user.isAdded) else openUserProfile(fragment, user.uId)
    }
}

/** Opens the profile of the app's user [uId] (UserProfileOtherUserProfileFragment) above [fragment]. */
fun openUserProfile(fragment: BaseFragment, uId: String?) {
    if (!uId.isNullOrEmpty()) fragment.addFragment(R.id.fl_container, fragment, UserProfileOtherUserProfileFragment(uId), false)
}

/** Follows ([follow]) or unfollows the app's user [uId] ({uid}/social/follow); a failure is shown. */
fun followUser(fragment: BaseFragment, uId: String?, follow: Boolean) {
    if (uId.isNullOrEmpty()) return
    val url = AppConstants.BASE_URL + SharedPrefHelper.getInstance().getUserId() + "/social/follow"
    val json = JSONObject().put("uId", uId).put("follow", follow).toString()
    UserRepository().followUnfollowModule(fragment.requireContext(), url, json).observe(fragment.viewLifecycleOwner) {
        if (it.status == ResourceStatus.ERROR && fragment.view != null) {
            SnackbarHelper.showSnackbar(fragment.requireContext(), fragment.requireView(), true, it.message)
        }
    }
}
