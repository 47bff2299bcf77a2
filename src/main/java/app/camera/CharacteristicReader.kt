package app.camera

import android.hardware.camera2.CameraCharacteristics

/** Reads one characteristic of the camera by its key (CameraX's characteristics provider). */
interface CharacteristicReader {
    fun getCharacteristic(key: CameraCharacteristics.Key<*>): Any?
}
