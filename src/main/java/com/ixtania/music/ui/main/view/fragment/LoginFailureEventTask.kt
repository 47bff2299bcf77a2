package com.ixtania.music.ui.main.view.fragment

import app.analytics.event.LoginErrorEvent
import app.analytics2.EventManager
import app.state.Resource
import com.ixtania.music.utils.customview.strings.StringConstants
import kotlin.coroutines.Continuation

/** Reports a failed login with the service's message. */
class LoginFailureEventTask(
    private val resource: Resource<*>,
    completion: Continuation<*>?
) : kp.k_2(completion), Function2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? =
        LoginFailureEventTask(resource, completion as Continuation<*>?).p(Unit)

    override fun m(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        @Suppress("UNCHECKED_CAST")
        (LoginFailureEventTask(resource, completion) as Continuation<Unit>)

    override fun p(result: Any?): Any? {
        val map = HashMap<String, String>()
        map["method"] = StringConstants.loginMethodName
        map["error"] = resource.message.toString()
        EventManager.getInstance().sendEvent(LoginErrorEvent(map))
        return Unit
    }
}
