/*
 * Sends a ThreeDotsMenuClickEvent for a three-dots menu action and returns Unit without
 * suspending. The source and action given to the constructor are carried into each fresh instance
 * by create. They are combined with MainActivity's event source fields into the event map.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.ixtania.music.ui.base

import app.analytics2.EventManager
import com.ixtania.music.ui.main.view.activity.MainActivity
import events.ThreeDotsMenuClickEvent
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.functions.Function2

@DebugMetadata(
    c = "com.ixtania.music.ui.base.BaseFragment\$eventThreeDotsMenuClick$1",
    f = "BaseFragment.kt",
    l = [],
    m = "invokeSuspend"
)
internal class ThreeDotsMenuClickCoroutine(
    private val source: String,
    private val action: String,
    completion: Continuation<Any?>?
) :

    SuspendLambda(2, completion),
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as ThreeDotsMenuClickCoroutine).invokeSuspend(Result.success(Unit))
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Carries source and action over, so a run started through invoke reports the values
        // passed to the constructor.
        return ThreeDotsMenuClickCoroutine(source,action, completion as Continuation<Any?>)
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val map = HashMap<String, String>()
        // Joins three parts with underscores; for example eventSource "home", eventSubSource "top"
        // and source "album" give "home_top_album".
        map["Source"] =
            MainActivity.eventSource + '_' + MainActivity.eventSubSource + '_' + source
        map["Action"] = action
        (if (EventManager.instance == null) {
            // On first use an EventManager is created and kept in instance for later events.
            EventManager().also { EventManager.instance = it }
        } else {
            EventManager.instance
        })!!.sendEvent(ThreeDotsMenuClickEvent(map))

        return Unit
    }
}
