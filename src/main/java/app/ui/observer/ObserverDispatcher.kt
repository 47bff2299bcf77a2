package app.ui.observer

import androidx.lifecycle.Observer
import app.state.Resource
import app.state.ResourceStatus
import com.ixtania.music.data.model.BaseRespModel
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.ui.main.view.activity.MobileOTPVarifyActivity
import com.ixtania.music.utils.CommonUtils

/**
 * One observer for several screens' results; [type] picks the branch and [target] must be that
 * branch's screen. 19: the video page's bookmarks (ResponseDispatcher kind 1 asks for them; CallbackRouter kind 19 shows them). 15: the sign-in OTP screen's "resend OTP" answer, shown to the user.
 */
class ObserverDispatcher(val target: Any?, val type: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            // The video page's watchlist mark (whether its video is among the user's bookmarks) is the
            // first commit's CallbackRouter kind 19.
            19 -> CallbackRouter(target!!, 19).onChanged(value)
            15 -> {
                val activity = target as MobileOTPVarifyActivity
                @Suppress("UNCHECKED_CAST")
                val resource = value as Resource<BaseRespModel>? ?: return
                val messageType = when (resource.status) {
                    ResourceStatus.SUCCESS -> MessageType.NEUTRAL
                    ResourceStatus.ERROR -> MessageType.NEGATIVE
                    else -> return
                }
                val message = resource.data?.message ?: resource.message ?: return
                CommonUtils.showMessageToast(activity, MessageModel(message, messageType, true), "MobileOTPVarifyActivity", "makeReSendOtpCall")
            }
        }
    }
}
