/*
 * Wraps Java reflection lookups and calls so that failures come back as null instead of
 * exceptions. Each method first asks CrashShieldRegistry.isShielded and returns null at once when
 * the answer is true. Otherwise, the expected lookup failure returns null silently, while any
 * other Throwable is passed to CrashShieldRegistry.report before null is returned.
 */
package app.reflect

import app.crash.CrashShieldRegistry
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

object ReflectUtils {
    const val DEFAULT_VALUE = 0

    @JvmStatic
    fun findClass(className: String): Class<*>? {
        return if (CrashShieldRegistry.isShielded(ReflectUtils::class.java)) {
            null
        } else {
            try {
                try {
                    Class.forName(className)
                } catch (e: ClassNotFoundException) {
                    null
                }
            } catch (th: Throwable) {
                CrashShieldRegistry.report(ReflectUtils::class.java, th)
                null
            }
        }
    }

    /**
     * getDeclaredMethod finds methods of any visibility declared in clazz itself, but not
     * inherited ones. findMethod below uses getMethod instead, which finds only public methods,
     * inherited ones included.
     */
    @JvmStatic
    fun findDeclaredMethod(
        clazz: Class<*>,
        methodName: String,
        vararg args: Class<*>
    ): Method? {
        return if (CrashShieldRegistry.isShielded(ReflectUtils::class.java)) {
            null
        } else {
            try {
                try {
                    clazz.getDeclaredMethod(methodName, *args)
                } catch (e: NoSuchMethodException) {
                    null as Method?
                }
            } catch (th: Throwable) {
                CrashShieldRegistry.report(ReflectUtils::class.java, th)
                null
            }
        }
    }

    @JvmStatic
    fun findMethod(
        clazz: Class<*>,
        methodName: String,
        vararg args: Class<*>
    ): Method? {
        return if (CrashShieldRegistry.isShielded(ReflectUtils::class.java)) {
            null
        } else {
            try {
                try {
                    clazz.getMethod(methodName, *args)
                } catch (e: NoSuchMethodException) {
                    null as Method?
                }
            } catch (th: Throwable) {
                CrashShieldRegistry.report(ReflectUtils::class.java, th)
                null
            }
        }
    }

    @JvmStatic
    fun invokeMethod(
        clazz: Class<*>,
        obj: Any?,
        method: Method,
        vararg args: Any?
    ): Any? {
        return if (CrashShieldRegistry.isShielded(ReflectUtils::class.java)) {
            null
        } else {
            try {
                // A non-null obj is cast to clazz first, so an object of another type throws
                // ClassCastException, which lands in the outer catch and is reported. A null obj
                // skips the cast and is passed as the receiver.
                val instance = if (obj != null) clazz.cast(obj) else obj
                try {
                    // IllegalAccessException and InvocationTargetException return null without
                    // being reported, so a null result can also come from a void method or from
                    // one that returned null itself.
                    method.invoke(instance, *args)
                } catch (e: IllegalAccessException) {
                    null
                } catch (e: InvocationTargetException) {
                    null
                }
            } catch (th: Throwable) {
                CrashShieldRegistry.report(ReflectUtils::class.java, th)
                null
            }
        }
    }
}
