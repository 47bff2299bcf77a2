/*
 * Facebook login callback for the following list. A successful login requests the user's friends
 * from the Graph API and passes the response to FollowingResponseCallback. Cancellation or an
 * error shows a neutral message on the fragment instead.
 */
package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import com.facebook.AccessToken
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginResult

class UserProfileFollowingCallback (val fragment:UserProfileFollowingFragment): FacebookCallback<LoginResult> {

    override fun onSuccess(loginResult: LoginResult) {
        CommonUtils.logDebugMessage(
            "TAG",
            "Success Login"
        )

        // The request uses the current access token, while the path is built from the login
        // result's user id.
        val request = GraphRequest.newGraphPathRequest(AccessToken.getCurrentAccessToken(),
            "${loginResult.accessToken.userId}/friends",
            FollowingResponseCallback(fragment)
        )
        request.executeAsync()
    }


    override fun onCancel() {

        CommonUtils.showMessage(fragment.requireContext(), MessageModel(fragment.getString(
            R.string.profile_str_121), MessageType.NEUTRAL, true),"UserProfileFollowingFragment", "onCancel")
    }

    override fun onError(error: FacebookException) {
        val errMessage = error.message

        // A null error message appears as the text "null", since toString on a null String?
        // returns that string.
        CommonUtils.showMessage(fragment.requireContext(), MessageModel(errMessage.toString() , MessageType.NEUTRAL, true),"UserProfileFollowingFragment", "onError")

    }


}
