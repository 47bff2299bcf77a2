/*
 * Observes a user-profile lookup made for a deep link and opens the matching profile screen in
 * MainActivity. When the first result's uid matches the stored user id, it shows the user's own
 * profile with the deep link bundle. Otherwise it shows another user's profile by uid. The chosen
 * fragment is written into the shared ObjectRef so the caller can see it, and pendingDeepLink on
 * the activity records whether a screen was added.
 */
package com.ixtania.music.ui.main.view.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.ixtania.music.data.model.UserProfileModel
import com.ixtania.music.ui.main.view.fragment.ProfileFragment
import com.ixtania.music.ui.main.view.fragment.UserProfileOtherUserProfileFragment
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import kotlin.jvm.internal.Ref.ObjectRef
import app.data.preference.SharedPrefHelper
import app.state.Resource

/**
 * File-private tag used for this observer's log lines.
 */
private object LogTag { const val TAG = "MainActivity" }

class DeepLinkProfileObserver(
    private val profileFragmentRef: ObjectRef<Fragment?>,
    private val bundle: Bundle,
    private val activity: MainActivity,
    private val fragment: Fragment?
) : Observer<Resource<UserProfileModel>> {
    override fun onChanged(it: Resource<UserProfileModel>) {
        // Branches on the status ordinal. Only ordinals 0 and 1 are handled; any other status is
        // ignored.
        when (it.status.ordinal) {
            0 -> {
                CommonUtils.logDebugMessage(LogTag.TAG, "showDeepLinkUrl user profile:" + it.data)
                // Null when there is no data, the result list is empty or its first entry has no uid.
                val isCurrentUser = it.data?.result?.getOrNull(0)?.uId?.let { uId ->
                    if (SharedPrefHelper.instance == null) {
                        // Creates the preferences singleton on first use, before the stored user
                        // id is read.
                        SharedPrefHelper.instance = SharedPrefHelper()
                    }
                    // Kotlin equals on a String returns false for a null stored id, so the profile
                    // is then treated as another user's.
                    uId.equals((SharedPrefHelper.instance as SharedPrefHelper).getUserId())
                }
                // Without a uid there is no profile to show.
                if (isCurrentUser == null) {
                    CommonUtils.logDebugMessage(LogTag.TAG, "showDeepLinkUrl user profile has no uid")
                    // Returns without touching pendingDeepLink or the ref.
                    return
                }
                if (isCurrentUser) {
                    CommonUtils.logDebugMessage(LogTag.TAG, "showDeepLinkUrl user profile:" + it.data)
                    val profileFragment = ProfileFragment()
                    profileFragmentRef.element = profileFragment
                    profileFragment.setArguments(bundle)
                } else {
                    CommonUtils.logDebugMessage(LogTag.TAG, "showDeepLinkUrl other user profile:" + it.data)
                    // toString is used on the uid, which is non-null here because isCurrentUser
                    // was not null.
                    val otherUserId: String = it.data?.result?.get(0)?.uId.toString()
                    CommonUtils.logDebugMessage(LogTag.TAG, "showDeepLinkUrl otherUserId:$otherUserId")
                    profileFragmentRef.element = UserProfileOtherUserProfileFragment(otherUserId)
                }
                val currentFragment = profileFragmentRef.element
                if (currentFragment != null) {
                    activity.pendingDeepLink = false
                    // Added to fl_container. fragment is passed along as given and may be null.
                    activity.addFragment(R.id.fl_container, fragment, currentFragment, false)
                } else {
                    activity.pendingDeepLink = true
                    CommonUtils.logDebugMessage(LogTag.TAG, "showDeepLinkUrl currentFragment is null:")
                }
            }
            1 -> {
                if (profileFragmentRef.element != null) {
                    profileFragmentRef.element!!.setArguments(bundle)
                }
                profileFragmentRef.element = ProfileFragment()
            }
        }
    }
}
