package app.initialisation

import sdk.init.InitialisationHandler

/** The initialisation handler's log line as it notifies and drops an instance's init listener. */
class OnSdkInitListenersUnregisteringLog(private val handler: InitialisationHandler) : () -> Any? {
    override fun invoke(): Any? = "Core_InitialisationHandler notifyOnSdkInitListeners() : unregistering listener"
}
