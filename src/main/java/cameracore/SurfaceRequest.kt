package cameracore

import android.util.Size
import androidx.concurrent.futures.CallbackToFutureAdapter

/** A preview's request for a surface of [resolution]; [completer] finishes it, [invalidate] drops it. */
class SurfaceRequest(@JvmField val resolution: Size, @JvmField val completer: CallbackToFutureAdapter.Completer<Any?>) {
    @Volatile
    var invalidated = false
        private set

    fun invalidate() {
        invalidated = true
    }

    /** Hears how the preview is to be transformed onto the surface. */
    fun interface TransformationListener {
        fun onTransformationUpdated(transformationInfo: TransformationInfo)
    }

    /** How the camera's output maps onto the surface: crop, rotations, mirroring and the sensor's transform. */
    class TransformationInfo(
        private val crop: android.graphics.Rect,
        private val rotation: Int,
        private val target: Int,
        private val mirror: Boolean,
        private val sensor: android.graphics.Matrix
    ) {
        fun getCropRect() = crop
        fun getRotationDegrees() = rotation
        /** The display's rotation the output is for; -1 when none is set. */
        fun getTargetRotation() = target
        fun isMirroring() = mirror
        fun getSensorTransform() = sensor
        override fun toString() = "TransformationInfo(crop=$crop, rotation=$rotation, target=$target, mirroring=$mirror)"
    }
}
