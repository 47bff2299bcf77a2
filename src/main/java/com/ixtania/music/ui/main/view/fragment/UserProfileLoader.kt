/*
 * Runs as a suspend function on a CoroutineScope to handle a loaded profile Resource. It saves the
 * profile and passes it to the activity. When the status is 200 and the result is non-empty, it
 * starts ProfileDataUpdater.
 */
package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.data.model.UserProfileModel
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.state.Resource

class UserProfileLoader(
    private val fragment: ProfileFragment,
    state: Resource<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The cast is unchecked, so a Resource of another type fails only later, when its data is
     * used.
     */
    @Suppress("UNCHECKED_CAST")
    private val response = state as Resource<UserProfileModel>?

    override suspend fun invoke(scope: CoroutineScope) = invokeSuspend(scope)

    suspend fun invokeSuspend(scope: CoroutineScope) {
        // Store the profile before the screens are refreshed
        scope.async {
            // Throws if state is null, and await makes the save finish before the activity
            // updates.
            CommonUtils.saveUserProfile(response!!.data)
        }.await()
        (fragment.activity as BaseActivity).updateUserProfile(response?.data)
        (fragment.requireActivity() as MainActivity).refreshUserDetails()
        // Throws when data is null, even though the earlier calls accepted null.
        if (response?.data!!.statusCode == 200) {
            if (response?.data!!.result != null) {
                if (response?.data?.result?.size!! > 0) {
                    // The outer launch only starts a job on the io scope, so the updater runs
                    // there without this function waiting for it.
                    fragment.uiScope.launch {
                        fragment.ioScope.launch {
                            ProfileDataUpdater(fragment).invokeSuspend()
                        }
                    }
                }
            }

        }
    }
}
