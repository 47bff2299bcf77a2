/*
 * Records a profile click and returns Unit without suspending. One map with Action set to
 * ProfileClicked goes first to CommonUtils.commanClickEvent under "profile" and "PROFILECLICKED".
 * The same map object then goes to the shared EventManager inside a ProfileClickEvent. The
 * Suppress annotation allows extending the internal SuspendLambda.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.ixtania.music.ui.base

import app.analytics2.EventManager
import com.ixtania.music.utils.CommonUtils
import app.analytics.event.ProfileClickedEvent as ProfileClickEvent
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.functions.Function2

@DebugMetadata(
    c = "com.ixtania.music.ui.base.BaseFragment\$onClick\$2",
    f = "BaseFragment.kt",
    l = [],
    m = "invokeSuspend"
)
internal class ProfileClickCoroutine(
    completion: Continuation<Any?>?
) :

    SuspendLambda(2, completion),
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        // Builds a fresh instance for p2 and runs its body right away.
        return (create(p1, p2) as ProfileClickCoroutine).invokeSuspend(Result.success(Unit))
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ProfileClickCoroutine(completion as Continuation<Any?>)
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val map = HashMap<String, String>()
        map["Action"] = "ProfileClicked"
        // The map is passed as is, so whatever this call leaves in it is also sent in the event
        // below.
        CommonUtils.commanClickEvent(
            "profile",
            map,
            "PROFILECLICKED"
        )

        (if (EventManager.instance == null) {
            // Creates and stores the EventManager only when none exists yet.
            EventManager().also { EventManager.instance = it }
        } else {
            EventManager.instance
        })!!.sendEvent(ProfileClickEvent(map))

        return Unit
    }
}
