/*
 * Turns a finished Graph request into a call on the owning fragment. Any exception from reading
 * the response or from the fragment's handler is caught and shown as a neutral toast, built from
 * the fragment's own string resource and tagged with the fragment and method names.
 */
package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import com.facebook.GraphRequest
import com.facebook.GraphResponse

/**
 * Receives the Facebook Graph's friends list and hands the JSON body to the fragment that owns
 * this callback.
 */
class FollowingResponseCallback(private val followingFragment: UserProfileFollowingFragment) : GraphRequest.Callback {
    override fun onCompleted(response: GraphResponse) {
        try {
            // A response with no JSON object is ignored, and no toast is shown.
            response.jsonObject?.let { followingFragment.handleFollowingResponse(it) }
        } catch (ex: Exception) {
            CommonUtils.showMessageToast(
                followingFragment.requireContext(),
                MessageModel(
                    followingFragment.getString(R.string.discover_str_2),
                    MessageType.NEUTRAL, true
                ),
                "UserProfileFollowingFragment",
                "callFacebook"
            )
        }
    }
}
