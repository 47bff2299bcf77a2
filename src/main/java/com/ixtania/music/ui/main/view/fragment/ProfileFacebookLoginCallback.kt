/*
 * Handles the result of a Facebook login for the profile screen. Error and cancel both hide the
 * fragment's progress view and show the same neutral toast. Success starts an asynchronous Graph
 * "me" request, whose response goes to a FragmentEventDispatcher built with the fragment and 0.
 */
package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import android.view.View
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginResult
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R

/**
 * [FacebookCallback] for the Facebook login used by `ProfileFragment.configureFacebook()`.
 * On success it requests the user's profile fields; on error or cancel it hides the progress
 * view and shows a message.
 */
class ProfileFacebookLoginCallback(private val fragment: ProfileFragment) :
    FacebookCallback<LoginResult> {
    override fun onError(error: FacebookException) {
        error.printStackTrace()
        CommonUtils.logDebugMessage("Profile-Fragment", "facebook:onError" + error.message)
        // The view is null after the fragment's view is destroyed, and then hiding is skipped.
        // requireContext() below still throws if the fragment is no longer attached.
        val root = fragment.view
        val progView = root?.findViewById<View>(R.id.progress)
        if (progView != null) {
            progView.visibility = View.GONE
        }
        CommonUtils.showMessageToast(
            fragment.requireContext(),
            MessageModel(
                fragment.getString(R.string.discover_str_2), MessageType.NEUTRAL, true
            ),
            "ProfileFragment",
            "configureFacebook"
        )
    }

    override fun onCancel() {
        CommonUtils.logDebugMessage("Profile-Fragment", "facebook:onCancel")
        // run only scopes these locals. The hiding step is the same as in onError.
        run {
            val root = fragment.view
            val progView = root?.findViewById<View>(R.id.progress)
            if (progView != null) {
                progView.visibility = View.GONE
            }
        }
        CommonUtils.showMessageToast(
            fragment.requireContext(),
            MessageModel(
                fragment.getString(R.string.discover_str_2), MessageType.NEUTRAL, true
            ),
            "ProfileFragment",
            "configureFacebook"
        )
    }

    override fun onSuccess(loginResult: LoginResult) {
        CommonUtils.logDebugMessage("Profile-Fragment", "facebook:onSuccess:$loginResult")
        // The access token from this login authorises the request for the current user's profile.
        val graphRequest = GraphRequest.newMeRequest(
            loginResult.accessToken,
            FragmentEventDispatcher(
                fragment,
                0
            )
        )
        // The fields parameter limits the Graph response to these profile fields.
        val params = Bundle()
        params.putString(
            "fields",
            "id,name,gender,email,first_name,last_name,picture"
        )
        graphRequest.parameters = params
        // executeAsync returns at once, and the response reaches the dispatcher later.
        graphRequest.executeAsync()
    }
}
