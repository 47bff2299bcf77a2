package com.ixtania.music.ui.main.view.activity

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.analytics2.EventManager
import app.constants.AppConstants as DownloadState
import app.data.preference.SharedPrefHelper
import app.state.Resource
import com.ixtania.music.data.model.BaseRespModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import events.AppUpdateEvent
import app.viewmodel.UserViewModel

/**
 * Observes the splash's SSO user-exist check (SsoUserExistCoroutine); ActionHandler's kind 15
 * hands its values here.
 */
class SsoUserExistObserver(private val activity: SplashActivity) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        val resource = value as Resource<*>
        when (resource.status.ordinal) {

            //--------SUCCESS---------
            0 -> {
                CommonUtils.setLog(activity.TAG, "checkSSLUserExist  $resource")

                val response = resource.data as BaseRespModel?
                val userExists = response?.result!!

                // When the server reports the user no longer exists, local user data is
                // cleared and subscription status is fetched again.
                if (!userExists) {
                    SharedPrefHelper.getInstance().clearUserData()
                    activity.userViewModel = ViewModelProvider(activity)[UserViewModel::class.java]
                    CommonUtils.setLog(
                        "isGotoDownloadClicked",
                        "MainActivity-getUserSubscriptionStatus-isGotoDownloadClicked-${DownloadState.isGotoDownloadClicked}"
                    )

                    if (ConnectionUtil(activity).isOnline()) {
                        activity.userViewModel?.getUserSubscriptionStatus(activity)
                            ?.observe(activity, SplashSubscriptionObserver(activity))
                    }

                    val param = HashMap<String, String>()
                    param["method"] = "app_update"
                    CommonUtils.setLog("appupdate", "Success$param")
                    EventManager.getInstance().sendEvent(AppUpdateEvent(param))
                }
            }
        }
    }
}
