package app.tasks

import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.ui.main.view.activity.EmailOTPVarifyActivity
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import org.json.JSONObject

/**
 * The first commit's listener of several screens, by kind. Kind 16: the Facebook profile of the
 * e-mail OTP screen's Facebook login (FacebookLoginCallback). Facebook sign-in is a sign-in
 * service that is not part of this build: the user is told it is not available. Its other kinds
 * (15, the download list of BaseActivity; 19, the collection page's playable content) come with
 * the files that create them.
 */
class DispatchListener(private val target: Any, private val kind: Int) : GraphRequest.GraphJSONObjectCallback {

    override fun onCompleted(obj: JSONObject?, response: GraphResponse?) {
        val activity = target as EmailOTPVarifyActivity
        CommonUtils.logDebugMessage("EmailOTPVarifyActivity", "facebook profile ($kind): ${response?.error?.errorMessage ?: "received"}")
        CommonUtils.showMessageToast(
            activity.applicationContext,
            MessageModel(activity.getString(R.string.login_option_unavailable), MessageType.NEUTRAL, true),
            "EmailOTPVarifyActivity", "configureFacebook"
        )
    }
}
