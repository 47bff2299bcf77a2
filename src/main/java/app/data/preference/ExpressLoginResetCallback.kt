/*
 * Logs out through Facebook's LoginManager whenever the Graph request completes, whatever the
 * response holds.
 */
package app.data.preference

import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.login.LoginManager

class ExpressLoginResetCallback : GraphRequest.Callback {
    override fun onCompleted(response: GraphResponse) {
        // Log out of Facebook
        LoginManager.getInstance().logOut()
    }
}
