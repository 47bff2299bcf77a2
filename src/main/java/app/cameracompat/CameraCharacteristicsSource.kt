package app.cameracompat

import android.hardware.camera2.CameraCharacteristics

/** The camera's characteristics as the compat layer reads them: the framework's own values. */
class CameraCharacteristicsSource(private val characteristics: CameraCharacteristics) {
    fun get(key: CameraCharacteristics.Key<*>): Any? = characteristics.get(key)
}
