package app.sdkcore.internal

import android.content.Context
import app.events.EventProperties
import app.sdkcore.SdkInstance

/** The marketing SDK's event handler of each instance: it keeps the events tracked. */
object EventHandlerProvider {
    private val handlers = HashMap<String, Handler>()

    @JvmStatic
    fun handlerFor(instance: SdkInstance): Handler = synchronized(handlers) {
        handlers.getOrPut(instance.appId) { Handler() }
    }

    class Handler {
        val tracked = ArrayList<Pair<String, EventProperties>>()

        fun trackEvent(context: Context, name: String, properties: EventProperties) {
            synchronized(tracked) { tracked.add(name to properties) }
        }
    }
}
