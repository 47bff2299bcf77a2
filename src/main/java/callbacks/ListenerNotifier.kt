package callbacks

import model.SdkInstance

/** Hands events to the app's data listeners, for one SDK instance. */
class ListenerNotifier(@JvmField val sdkInstance: SdkInstance) {
    val tag = "Core_ListenerNotifier"
}
