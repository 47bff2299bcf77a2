/*
 * Supplies the messaging component to a Firebase component registration and offers small static
 * helpers for status names, string building and view inflation.
 */
package app.util

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.firebase.messaging.FirebaseMessaging
import kotlin.jvm.internal.Intrinsics
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory

/**
 * The messaging component comes from the container: FirebaseMessagingRegistrar's own factory for
 * it is private in the served library, and the container answers the instance that factory made.
 */
object AppUtils : ComponentFactory<Any> {
    /**
     * Returns the FirebaseMessaging instance the container already holds instead of building a new
     * one.
     */
    override fun create(options: ComponentContainer): Any = options.get(FirebaseMessaging::class.java)

    @JvmStatic
    fun statusName(status: Int): String {
        // Only statuses 1 and 2 have names; any other value yields the literal text "null".
        return when (status) {
            1 -> "OK"
            2 -> "BAD_CONFIG"
            else -> "null"
        }
    }

    @JvmStatic
    fun concatStrings(a: String?, b: String?, c: String?, d: String?, e: String?): StringBuilder =
        StringBuilder(a).append(b).append(c).append(d).append(e)

    @JvmStatic
    fun appendChar(sb: String?, char: Char): StringBuilder = StringBuilder().append(sb).append(char)

    @JvmStatic
    fun buildString(capacity: Int, language: String?, companyId: String): String {
        val result = StringBuilder(capacity).append(language).toString()
        // If the result is null, the check throws, with companyId used as the expression text in
        // its message.
        Intrinsics.checkNotNullExpressionValue(result, companyId)
        return result
    }

    @JvmStatic @JvmOverloads
    fun inflateView(context: Context, layoutId: Int, parent: ViewGroup?, attachToRoot: Boolean, id: String = "inflate(layoutId, parent, attachToRoot)"): View {
        val view = LayoutInflater.from(context).inflate(layoutId, parent, attachToRoot)
        // With the default id, a null inflation result fails with the inflate call's text as the
        // message.
        Intrinsics.checkNotNullExpressionValue(view, id)
        return view
    }
}
