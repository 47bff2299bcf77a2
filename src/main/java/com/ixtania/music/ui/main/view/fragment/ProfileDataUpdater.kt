package com.ixtania.music.ui.main.view.fragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** After a profile is stored: the profile screen shows it (SetProfileDataCoroutine, on the UI thread). */
class ProfileDataUpdater(private val fragment: ProfileFragment) {
    suspend fun invokeSuspend() {
        withContext(Dispatchers.Main) {
            if (fragment.isAdded) fragment.setProfileData()
        }
    }
}
