/*
 * Receives the outcome of a Facebook login started from EmailOTPVarifyActivity. An error and a
 * cancellation both show the same neutral toast, so the message does not tell them apart. On
 * success it uses the access token from the result to ask the Graph API for the logged-in user's
 * profile. It requests the seven field names the activity defines, and a DispatchListener receives
 * the response.
 */
package com.ixtania.music.ui.main.view.activity

import android.os.Bundle
import app.tasks.DispatchListener
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.common.XBBD.CGnU
import com.facebook.login.LoginResult
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R

class FacebookLoginCallback(private val activity: EmailOTPVarifyActivity) : FacebookCallback<LoginResult> {

    override fun onError(error: FacebookException) {
        // If error.message is null, toString logs the text null instead of throwing.
        CommonUtils.logDebugMessage("facebook:onError", error.message.toString())
        CommonUtils.showMessageToast(activity.applicationContext, MessageModel(activity.getString(R.string.discover_str_2), MessageType.NEUTRAL, true), "EmailOTPVarifyActivity", "configureFacebook")
    }

    override fun onCancel() {
        CommonUtils.logDebugMessage("TAG", "facebook:onCancel")
        CommonUtils.showMessageToast(activity.applicationContext, MessageModel(activity.getString(R.string.discover_str_2), MessageType.NEUTRAL, true), "EmailOTPVarifyActivity", "configureFacebook")
    }

    override fun onSuccess(loginResult: LoginResult) {
        CommonUtils.logDebugMessage(CGnU.viGLALCyVQqGtrm, "facebook:onSuccess:$loginResult")
        val callback = DispatchListener(activity, 16)
        // executeAsync returns at once. The profile arrives later through the callback, after
        // onSuccess has returned.
        GraphRequest.newMeRequest(loginResult.accessToken, callback).apply {
            parameters = Bundle().apply {
                putString("fields", EmailOTPVarifyActivity.FIRST_PROFILE_FIELD + "," + EmailOTPVarifyActivity.SECOND_PROFILE_FIELD + "," + EmailOTPVarifyActivity.THIRD_PROFILE_FIELD + "," + EmailOTPVarifyActivity.FOURTH_PROFILE_FIELD + "," + EmailOTPVarifyActivity.FIFTH_PROFILE_FIELD + "," + EmailOTPVarifyActivity.SIXTH_PROFILE_FIELD + "," + EmailOTPVarifyActivity.SEVENTH_PROFILE_FIELD)
            }
        }.executeAsync()
    }
}
