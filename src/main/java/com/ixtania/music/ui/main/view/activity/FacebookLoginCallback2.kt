/*
 * Receives the outcome of a Facebook login started from MobileOTPVarifyActivity. Error and cancel
 * both show the same neutral toast built from discover_str_2, so the user sees no difference
 * between them; only the error path logs the exception text. On success, the login's access token
 * is used to request the user's own profile with a fixed list of fields, and the answer is handed
 * to the activity when the request completes.
 */
package com.ixtania.music.ui.main.view.activity

import android.os.Bundle
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginResult
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R

class FacebookLoginCallback2(private val activity: MobileOTPVarifyActivity) :
    FacebookCallback<LoginResult> {
    override fun onError(error: FacebookException) {
        // If the exception has no message, toString() on the null value gives the text "null",
        // which is what gets logged.
        val msg = error.message.toString()
        CommonUtils.logDebugMessage(
            "facebook:onError",
            msg
        )
        // The last two strings are passed to showMessageToast as the activity and method names,
        // not as text for the user.
        CommonUtils.showMessageToast(
            activity.applicationContext,
            MessageModel(
                activity.getString(R.string.discover_str_2),
                MessageType.NEUTRAL,
                true
            ),
            "MobileOTPVarifyActivity",
            "configureFacebook"
        )
    }

    override fun onCancel() {
        CommonUtils.logDebugMessage("TAG", "facebook:onCancel")
        CommonUtils.showMessageToast(
            activity.applicationContext,
            MessageModel(
                activity.getString(R.string.discover_str_2),
                MessageType.NEUTRAL,
                true
            ),
            "MobileOTPVarifyActivity",
            "configureFacebook"
        )
    }

    override fun onSuccess(loginResult: LoginResult) {
        CommonUtils.logDebugMessage(
            "TAG",
            "facebook:onSuccess:$loginResult"
        )
        // The profile response is handled by the activity
        GraphRequest.newMeRequest(loginResult.accessToken) { jsonObject, response ->
            activity.handleFacebookGraphResponse(jsonObject, response)
        }.apply {
            // The fields parameter limits the Graph response to the listed fields. executeAsync
            // runs the request in the background and calls the callback later, so onSuccess
            // returns before the profile arrives.
            val parameters = Bundle()
            parameters.putString("fields", "id,name,gender,email,first_name,last_name,picture")
            this.parameters = parameters
        }.executeAsync()
    }
}
