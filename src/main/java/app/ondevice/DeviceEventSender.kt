package app.ondevice

/** Sends app events to the on-device processing service. */
object DeviceEventSender {
    val instance: DeviceEventSender get() = this
}
