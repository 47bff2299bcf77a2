package helper

import app.analytics.event.LoginSuccessEvent
import app.analytics2.EventManager
import com.ixtania.music.utils.CommonUtils
import com.truecaller.android.sdk.TruecallerSDK
import kotlin.coroutines.Continuation

/**
 * Reports a sign-up (a login that made the account) by [method]; [truecallerInvoked] tells
 * whether Truecaller was opened for it.
 */
class SignUpEventTask(
    private val method: String,
    private val truecallerInvoked: Boolean,
    completion: Continuation<*>?
) : kp.k_2(completion), Function2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? =
        SignUpEventTask(method, truecallerInvoked, completion as Continuation<*>?).p(Unit)

    override fun m(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        @Suppress("UNCHECKED_CAST")
        (SignUpEventTask(method, truecallerInvoked, completion) as Continuation<Unit>)

    override fun p(result: Any?): Any? {
        val map = HashMap<String, String>()
        map["method"] = method
        map["new_user"] = "true"
        map["truecaller_status"] = if (TruecallerSDK.getInstance().isUsable) "Available" else "Not Available"
        map["truecaller_invoked"] = truecallerInvoked.toString()
        CommonUtils.logDebugMessage("LOGIN", "SignUp$map")
        EventManager.getInstance().sendEvent(LoginSuccessEvent(map))
        return Unit
    }
}
