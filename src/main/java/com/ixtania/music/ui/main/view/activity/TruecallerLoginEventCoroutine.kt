/*
 * Sends a login-success analytics event. p builds a map with method HE, whether the Truecaller SDK
 * is usable and truecaller_invoked false. It passes the map to e_2.j with CommonUtils and "LOGIN",
 * then sends it as a LoginSuccessEvent through the shared EventManager. invoke and m each make a
 * fresh instance bound to the given completion, and invoke runs p at once, ignoring the scope.
 */
package com.ixtania.music.ui.main.view.activity

import com.ixtania.music.utils.CommonUtils
import com.truecaller.android.sdk.TruecallerSDK
import app.analytics2.EventManager
import app.analytics.event.LoginSuccessEvent

@kp.f_2(
    c = "com.ixtania.music.ui.main.view.activity.EnterMobileNumberActivity\$callHELogin\$1\$1",
    f = "EnterMobileNumberActivity.kt",
    l = [],
    m = "invokeSuspend"
)
class TruecallerLoginEventCoroutine : kp.k_2, Function2<Any?, Any?, Any?> {

    constructor(completion: kotlin.coroutines.Continuation<in TruecallerLoginEventCoroutine>?) : super(completion)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? {
        return TruecallerLoginEventCoroutine(completion as kotlin.coroutines.Continuation<in TruecallerLoginEventCoroutine>?).p(Unit)
    }

    @Suppress("UNCHECKED_CAST")
    override fun m(value: Any?, completion: kotlin.coroutines.Continuation<*>): kotlin.coroutines.Continuation<Unit> {
        return TruecallerLoginEventCoroutine(completion as kotlin.coroutines.Continuation<in TruecallerLoginEventCoroutine>) as kotlin.coroutines.Continuation<Unit>
    }

    override fun p(result: Any?): Any? {
        val map =
            hashMapOf("method" to "HE")
        map["truecaller_status"] = if (TruecallerSDK.getInstance().isUsable) "Available"
        else {
            "Not Available"
        }
        map["truecaller_invoked"] = "false"
        android.support.v4.media.session.e_2.j("Success", map, CommonUtils, "LOGIN")
        // The shared EventManager is created here on first use when no instance exists yet.
        if (EventManager.instance == null) {
            EventManager.instance = EventManager()
        }
        val eventManager = EventManager.instance as EventManager
        val event = LoginSuccessEvent(map)
        eventManager.sendEvent(event)

        // p never suspends and always returns Unit, ignoring its result argument.
        return Unit
    }


}
