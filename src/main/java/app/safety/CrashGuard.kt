package app.safety

import java.util.Collections

/** Switches a class's guarded steps off once one of them threw (the SDK's crash shield). */
object CrashGuard {
    private val disabled = Collections.synchronizedSet(HashSet<Class<*>>())

    @JvmStatic
    fun isDisabled(type: Class<*>): Boolean = type in disabled

    @JvmStatic
    fun handle(type: Class<*>, error: Throwable) {
        disabled.add(type)
        android.util.Log.w("CrashGuard", "disabled " + type.name, error)
    }
}
