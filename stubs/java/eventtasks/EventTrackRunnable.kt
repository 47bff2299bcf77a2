// Stands in for the MoEngage SDK core's event-tracking task (not served): the event is tracked
// through the core controller (which logs it; MoEngage's server is not rebuilt).
package eventtasks

import android.content.Context
import model.SdkInstance
import sdk.core.ModuleRegistry

class EventTrackRunnable(
    private val sdkInstance: SdkInstance,
    private val context: Context,
    private val eventName: String,
    private val properties: sdk.events.EventProperties,
    private val kind: Int,
) : Runnable {
    override fun run() = ModuleRegistry.controllerFor(sdkInstance).trackEvent(context, eventName, properties)
}
