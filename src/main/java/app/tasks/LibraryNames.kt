package app.tasks

import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.room.InvalidationTracker
import com.appsflyer.AFLogger
import com.google.firebase.messaging.FirebaseMessaging
import kotlin.jvm.internal.Ref

// The R8 member names the merged dispatchers call on served library classes, each mapped onto
// the library's own member. Members the library keeps private are reached by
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

/**
 * observerMap: each observer with its wrapper, as a snapshot (Room keeps the map private); the
 * wrapper's [ObserverWrapperRef.b] tells its observer of the tables named.
 */
val InvalidationTracker.j: Map<InvalidationTracker.Observer, ObserverWrapperRef>
    get() {
        val field = InvalidationTracker::class.java.getDeclaredField("observerMap").apply { isAccessible = true }
        val snapshot = LinkedHashMap<InvalidationTracker.Observer, ObserverWrapperRef>()
        @Suppress("UNCHECKED_CAST")
        for (entry in field.get(this) as Iterable<Map.Entry<InvalidationTracker.Observer, Any>>) {
            snapshot[entry.key] = ObserverWrapperRef(entry.value)
        }
        return snapshot
    }

/** Room's observer wrapper: [b] is notifyByTableNames. */
class ObserverWrapperRef(private val wrapper: Any) {
    fun b(tables: Array<String>) {
        callHidden(wrapper, "notifyByTableNames", Array<String>::class.java to tables)
    }
}

/** The logger hands each of its clients to [action]; it keeps none here, so nothing runs. */
fun AFLogger.c(action: Any?) {
}

/** blockingGetToken: the messaging token, waited for. */
fun FirebaseMessaging.a(): String? = callHidden(this, "blockingGetToken") as String?

/** The SDK instance's identity: its app id, as the init listeners are registered under it. */
val model.SdkInstance.identity: model.SdkInstance.AppInfo get() = appInfo

/** startSyncIfNecessary */
fun FirebaseMessaging.j() {
    callHidden(this, "startSyncIfNecessary")
}

/** processManifest(scanForPeriods) */
fun DashMediaSource.A(scanForPeriods: Boolean) {
    callHidden(this, "processManifest", Boolean::class.javaPrimitiveType!! to scanForPeriods)
}


/** The SDK logger's entry for a caught error, with its message built on demand. */
fun model.SdkInstance.InstanceLogger.logThrowable(level: Int, throwable: Throwable, message: Function0<*>) =
    log(level, throwable) { message.invoke() }

/** BottomSheetDragHandleView's private state under its R8 names (the handle's tap, ActionHandler's b): its sheet's behaviour, whether it takes taps, whether a tap expands. */
internal val com.google.android.material.bottomsheet.BottomSheetDragHandleView.d: com.google.android.material.bottomsheet.BottomSheetBehavior<*>
    get() = androidx.activity.PrivateSteps.get(this, "bottomSheetBehavior") as com.google.android.material.bottomsheet.BottomSheetBehavior<*>
internal val com.google.android.material.bottomsheet.BottomSheetDragHandleView.f: Boolean
    get() = androidx.activity.PrivateSteps.get(this, "interactable") as Boolean
internal val com.google.android.material.bottomsheet.BottomSheetDragHandleView.g: Boolean
    get() = androidx.activity.PrivateSteps.get(this, "clickToExpand") as Boolean
