package app.registry

import app.hooks.SdkInitListener
import java.util.concurrent.ConcurrentHashMap

/** The marketing SDK's registered callbacks: init listeners by app id. */
object CallbackRegistry {
    val instance: CallbackRegistry get() = this
    @JvmField val initListeners: MutableMap<String, SdkInitListener> = ConcurrentHashMap()
}
