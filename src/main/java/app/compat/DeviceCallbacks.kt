package app.compat

import android.hardware.camera2.CameraDevice

/** Hands a camera device's state changes on to the app's callback. */
class DeviceCallbacks {
    class Forwarder(@JvmField val callback: CameraDevice.StateCallback)
}
