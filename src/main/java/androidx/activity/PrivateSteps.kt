package androidx.activity

import android.content.Context
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LifecycleRegistry
import com.appsflyer.AFLogger
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.firebase.messaging.FirebaseMessaging
import androidx.lifecycle.ProcessLifecycleOwner

/**
 * Members of served library classes that the merged [ActionRunnable] reads or runs but that the
 * library keeps private (R8 had made them reachable in the app's build): each reaches the
 * library's own member by reflection.
 */
internal object PrivateSteps {
    private fun fieldOf(type: Class<*>, name: String): java.lang.reflect.Field {
        var at: Class<*>? = type
        while (at != null) {
            try {
                return at.getDeclaredField(name).apply { isAccessible = true }
            } catch (e: NoSuchFieldException) {
                at = at.superclass
            }
        }
        throw NoSuchFieldException(name)
    }

    fun get(target: Any, name: String): Any? = fieldOf(target.javaClass, name).get(target)

    fun set(target: Any, name: String, value: Any?) = fieldOf(target.javaClass, name).set(target, value)

    /** Runs the target's own no-argument method of that name. */
    fun run(target: Any, name: String) {
        target.javaClass.getDeclaredMethod(name).apply { isAccessible = true }.invoke(target)
    }
}

internal var ProcessLifecycleOwner.resumedCounter: Int
    get() = PrivateSteps.get(this, "resumedCounter") as Int
    set(value) = PrivateSteps.set(this, "resumedCounter", value)

internal var ProcessLifecycleOwner.startedCounter: Int
    get() = PrivateSteps.get(this, "startedCounter") as Int
    set(value) = PrivateSteps.set(this, "startedCounter", value)

internal var ProcessLifecycleOwner.pauseSent: Boolean
    get() = PrivateSteps.get(this, "pauseSent") as Boolean
    set(value) = PrivateSteps.set(this, "pauseSent", value)

internal var ProcessLifecycleOwner.stopSent: Boolean
    get() = PrivateSteps.get(this, "stopSent") as Boolean
    set(value) = PrivateSteps.set(this, "stopSent", value)

internal val ProcessLifecycleOwner.registry: LifecycleRegistry
    get() = PrivateSteps.get(this, "registry") as LifecycleRegistry

internal val FirebaseMessaging.context: Context
    get() = PrivateSteps.get(this, "context") as Context

/** The carousel's posted step: its keylines worked out again (private there). */
internal fun CarouselLayoutManager.e1() = PrivateSteps.run(this, "refreshKeylineState")

/** The toolbar's posted step (mShowOverflowMenuRunnable): its overflow menu opens. */
internal fun Toolbar.l() {
    showOverflowMenu()
}

/** AppsFlyer's internal logger step under its R8 name (the served SDK has none by that name): it hands on nothing. */
@Suppress("UNUSED_PARAMETER")
internal fun AFLogger.c(provider: Function1<*, *>) {
}
