/*
 * Reports a platform click to two analytics channels and returns Unit without suspending. It sends
 * the app's own EventManager a PlatformClickEvent built from the MainActivity event source fields
 * and the device name. It also logs an AppsFlyer event named by qaKDxH.ufwjfNlyxLmU with Platform
 * set to Android.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.ixtania.music.ui.base

import app.analytics2.EventManager
import com.appsflyer.AppsFlyerLib
import com.google.android.gms.common.util.concurrent.qIm.qaKDxH
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.ui.main.view.activity.MainActivity
import device.DeviceUtils
import events.PlatformClickEvent
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.functions.Function2

@DebugMetadata(
    c = "com.ixtania.music.ui.base.BaseFragment\$onClick\$3",
    f = "BaseFragment.kt",
    l = [],
    m = "invokeSuspend"
)
internal class PlatformClickEventCoroutine(
    completion: Continuation<Any?>?
) :

    SuspendLambda(2, completion),
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        // Creates a fresh instance for p2 and runs it at once.
        return (create(p1, p2) as PlatformClickEventCoroutine).invokeSuspend(Result.success(Unit))
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return PlatformClickEventCoroutine(completion as  Continuation<Any?>)
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val map = HashMap<String, String>()
        // Joins the two source fields with an underscore; for example "home" and "banner" give
        // "home_banner".
        map["Source"] =
            MainActivity.eventSource + '_' + MainActivity.eventSubSource
        // A null device name throws from the !! before any event is sent.
        map["Device"] = DeviceUtils.getDeviceName()!!
        map["Platform"] = "Android"
        (if (EventManager.instance == null) {
            // Creates the EventManager on first use and stores it in instance, so later calls
            // reuse the same object.
            EventManager().also { EventManager.instance = it }
        } else {
            EventManager.instance
        })!!.sendEvent(PlatformClickEvent(map))

        val eventValue: MutableMap<String, Any> = HashMap()
        eventValue["Platform"] = "Android"
        // The application context is taken from IxtaniaMusicApp.context; if that is null, the !!
        // throws after the first event has already been sent.
        AppsFlyerLib.getInstance().logEvent(
            IxtaniaMusicApp.context!!.applicationContext!!,
            qaKDxH.ufwjfNlyxLmU,
            eventValue
        )

        return Unit
    }
}
