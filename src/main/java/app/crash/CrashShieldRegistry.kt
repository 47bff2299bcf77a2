package app.crash

import java.util.Collections
import java.util.WeakHashMap
import app.ui.listeners.ErrorLogger
import reports.CrashReport
import settings.ShieldSettings

/**
 * Keeps track of objects whose code crashed under the crash shield and reports the caught errors.
 */
object CrashShieldRegistry {

    @JvmField
    var enabled = false

    // Use weak references to prevent leaking objects
    @JvmField
    val shieldedObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    @JvmStatic
    fun report(obj: Any, e: Throwable) {

        // Nothing is recorded while the registry is disabled, so isShielded stays false for
        // objects that crashed before it was enabled.
        if (!enabled) return

        // The object is recorded even when reporting is turned off in settings, so isShielded does
        // not depend on that setting.
        shieldedObjects.add(obj)
        // Check settings and report
        if (ShieldSettings.isCrashShieldEnabled()) {
            ErrorLogger.log(e)
            CrashReport(e,CrashReport.CrashType.CrashShield).send()
        }
    }

    @JvmStatic
    fun isShielded(obj: Any): Boolean {
        // Entries vanish once the object is garbage collected, so a false result may also mean the
        // object is gone.
        return shieldedObjects.contains(obj)
    }

    /** report and isShielded under the names the shielded code calls them by. */
    @JvmStatic
    fun handleThrowable(obj: Any, e: Throwable) = report(obj, e)

    @JvmStatic
    fun handle(obj: Any, e: Throwable) = report(obj, e)

    @JvmStatic
    fun isCrashing(obj: Any): Boolean = isShielded(obj)

    @JvmStatic
    fun isObjectCrashing(obj: Any): Boolean = isShielded(obj)

    @JvmStatic
    fun isDisabled(obj: Any): Boolean = isShielded(obj)

    @JvmStatic
    fun isBlocked(obj: Any): Boolean = isShielded(obj)
}
