package app.tasks

import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.room.IMultiInstanceInvalidationCallback
import androidx.room.IMultiInstanceInvalidationService
import androidx.room.InvalidationTracker
import com.appsflyer.AFLogger
import com.google.firebase.messaging.FirebaseMessaging
import kotlin.jvm.internal.Ref

// The R8 member names the merged dispatchers call on served library classes, each mapped onto
// the library's own member (PLAN.md kind 1). Members the library keeps private are reached by
// their name in the served version.

internal fun callHidden(target: Any, name: String, vararg args: Pair<Class<*>, Any?>): Any? {
    val method = target.javaClass.getDeclaredMethod(name, *args.map { it.first }.toTypedArray())
    method.isAccessible = true
    return method.invoke(target, *args.map { it.second }.toTypedArray())
}

/** The click guard's flag (Ref.BooleanRef.element). */
var Ref.BooleanRef.isClickEnabled: Boolean
    get() = element
    set(value) {
        element = value
    }

/** registerCallback: the bound service answers this client's id. */
fun IMultiInstanceInvalidationService.e1(callback: IMultiInstanceInvalidationCallback, name: String): Int =
    registerCallback(callback, name)

/** addObserver */
fun InvalidationTracker.a(observer: InvalidationTracker.Observer) = addObserver(observer)

/** removeObserver */
fun InvalidationTracker.c(observer: InvalidationTracker.Observer) = removeObserver(observer)

/** The logger hands each of its clients to [action]; it keeps none here, so nothing runs. */
fun AFLogger.c(action: Function1<*, *>) {
}

/** isAutoInitEnabled */
fun FirebaseMessaging.g(): Boolean = isAutoInitEnabled

/** startSyncIfNecessary */
fun FirebaseMessaging.j() {
    callHidden(this, "startSyncIfNecessary")
}

/** processManifest(scanForPeriods) */
fun DashMediaSource.A(scanForPeriods: Boolean) {
    callHidden(this, "processManifest", Boolean::class.javaPrimitiveType!! to scanForPeriods)
}

/** The main screen's posted step: it runs the fragment transactions still pending. */
fun com.ixtania.music.ui.main.view.activity.MainActivity.Companion.runPendingTask(
    activity: com.ixtania.music.ui.main.view.activity.MainActivity
) {
    activity.supportFragmentManager.executePendingTransactions()
}
