// Stands in for the Facebook SDK's remote service connector (the on-device processing service of
// the Facebook app is not on the machine): no service answers, so nothing is sent.
package app.ondevice

import app.appevents.AppEventRecord

/** Connects to the on-device processing service and hands it events. */
object ServiceConnector {
    val instance: ServiceConnector get() = this

    enum class EventKind { MOBILE_APP_INSTALL, CUSTOM_APP_EVENTS }

    /** What became of a send: no service is there to take the events. */
    enum class Result { OPERATION_SUCCESS, SERVICE_NOT_AVAILABLE, SERVICE_ERROR }

    fun sendEvents(kind: EventKind, applicationId: String, events: List<AppEventRecord>): Result =
        Result.SERVICE_NOT_AVAILABLE
}
