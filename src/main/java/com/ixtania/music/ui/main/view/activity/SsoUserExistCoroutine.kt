/*
 * Subscribes the splash activity to the user-exist LiveData, and the results are handled by an
 * ActionHandler created with code 15. The activity's view model is created first if it is absent.
 * Any exception is printed and then dropped, so run never throws.
 */
package com.ixtania.music.ui.main.view.activity

import androidx.lifecycle.ViewModelProvider
import app.tasks.ActionHandler
import app.viewmodel.LiveDataFactory
import com.ixtania.music.utils.CommonUtils

class SsoUserExistCoroutine(private val activity: SplashActivity) {
    suspend fun run() {
        try {
            CommonUtils.logDebugMessage(activity.TAG, "callCheckSSOUserExist called")

            // Stores the view model on the activity, so later calls reuse it instead of creating
            // another.
            if (activity.viewModel == null) activity.viewModel =
                ViewModelProvider(activity).get(LiveDataFactory::class.java)

            if (activity.viewModel != null) {
                val ssoUserExistLiveData =
                    LiveDataFactory.getUserExistLiveData(activity)
                // The observer is tied to the activity's lifecycle, and nothing is observed when
                // the LiveData is null.
                ssoUserExistLiveData?.observe(
                    activity,
                    ActionHandler(
                        activity,
                        15
                    )
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
