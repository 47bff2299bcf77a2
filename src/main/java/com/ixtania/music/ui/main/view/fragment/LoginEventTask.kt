package com.ixtania.music.ui.main.view.fragment

import app.analytics2.EventManager
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.customview.strings.StringConstants
import events.LoginEvent
import kotlin.coroutines.Continuation

/** Reports a returning user's login, by the login method in use. */
class LoginEventTask(completion: Continuation<*>?) : kp.k_2(completion), Function2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? =
        LoginEventTask(completion as Continuation<*>?).p(Unit)

    override fun m(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        @Suppress("UNCHECKED_CAST")
        (LoginEventTask(completion) as Continuation<Unit>)

    override fun p(result: Any?): Any? {
        val map = HashMap<String, String>()
        map["method"] = StringConstants.loginMethodName
        CommonUtils.logDebugMessage("LOGIN", "Login$map")
        EventManager.getInstance().sendEvent(LoginEvent(map))
        return Unit
    }
}
