package com.ixtania.music.ui.main.view.activity

import app.analytics.event.SkipEvent
import app.analytics2.EventManager
import com.ixtania.music.utils.CommonUtils
import kotlin.coroutines.Continuation

/** Leaving the sign-in screen without a login reports the skip, as skipLoginEvent does. */
class LoginExitTask(completion: Continuation<*>?) : kp.k_2(completion), Function2<Any?, Any?, Any?> {

    override fun invoke(scope: Any?, completion: Any?): Any? = LoginExitTask(completion as Continuation<*>?).p(Unit)

    @Suppress("UNCHECKED_CAST")
    override fun m(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        LoginExitTask(completion) as Continuation<Unit>

    override fun p(result: Any?): Any? {
        val params = hashMapOf("Source" to "Skip")
        CommonUtils.logDebugMessage("TAG", "login$params")
        EventManager.getInstance().sendEvent(SkipEvent(params))
        return Unit
    }
}
