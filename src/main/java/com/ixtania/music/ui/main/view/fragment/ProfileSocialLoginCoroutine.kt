/*
 * After a two-second delay, sets up the profile fragment's views and view model and sends clicks
 * on the user row to the fragment. If the fragment is still added, it waits two more seconds,
 * hides the progress bar and re-enables the social login view.
 */
package com.ixtania.music.ui.main.view.fragment

import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.LinearLayoutCompat
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.delay

class ProfileSocialLoginCoroutine(private val profileFragment: ProfileFragment) {

    suspend operator fun invoke() {
        delay(2000L)
        profileFragment.setUpViews()
        profileFragment.setUpViewModel()
        profileFragment.view?.findViewById<LinearLayoutCompat>(R.id.llUser)?.setOnClickListener(profileFragment)

        if (!profileFragment.isAdded) {
            return
        }
        delay(2000L)
        profileFragment.view?.findViewById<ProgressBar>(R.id.profileProgress)?.visibility = View.GONE

        profileFragment.socialLoginView?.isEnabled = true
    }

}
