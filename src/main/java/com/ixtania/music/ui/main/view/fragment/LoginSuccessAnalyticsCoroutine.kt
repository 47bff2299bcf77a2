@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.data.model.SocialLoginRespModel
import com.ixtania.music.utils.CommonUtils
import app.analytics2.EventManager
import app.analytics.event.LoginErrorEvent
import kotlinx.coroutines.CoroutineScope
import app.state.Resource
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda

@DebugMetadata(c = "com.ixtania.music.ui.main.view.fragment.DiscoverMainTabFragment\$callHELogin\$1\$2", f = "DiscoverMainTabFragment.kt", l = [], m = "invokeSuspend")
internal class LoginSuccessAnalyticsCoroutine(
    private val result: Resource<SocialLoginRespModel>,
    completion: Continuation<in LoginSuccessAnalyticsCoroutine>?
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        (create(scope, continuation) as LoginSuccessAnalyticsCoroutine).invokeSuspend(Result.success(Unit))

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        LoginSuccessAnalyticsCoroutine(result, completion as Continuation<in LoginSuccessAnalyticsCoroutine>)

    /**
     * The resumption value passed in is not inspected, so the body runs the same way whatever it
     * holds.
     */
    override fun invokeSuspend(insight: Result<Any?>): Any? {
        val attrs = HashMap<String, String>()
        // message must be non-null. Otherwise the !! assertion throws NullPointerException before
        // any event is sent.
        attrs["Error Type"] = result.message!!
        attrs["Source"] = "HE"

        android.support.v4.media.session.e_2.j("Success", attrs, CommonUtils, "LOGIN")

        // Lazily create the shared event manager before sending.
        if (EventManager.instance == null) {
            EventManager.instance = EventManager()
        }
        val eventManager = EventManager.instance as EventManager
        // The two-key map with Error Type and Source is wrapped in a LoginErrorEvent and sent
        // through the shared manager.
        eventManager.sendEvent(LoginErrorEvent(attrs))
        return Unit
    }
}
