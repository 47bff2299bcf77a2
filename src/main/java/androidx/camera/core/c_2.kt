package androidx.camera.core

/**
 * CameraX's non-blocking image analyzer under its R8 name: [u] guards the slots, [v] holds the
 * newest frame that waits, [w] the frame handed on; [f] hands a frame to the analyzer.
 */
open class c_2(private val analyzer: (ImageProxy) -> Unit) {
    @JvmField val u = Any()
    @JvmField var v: ImageProxy? = null
    @JvmField var w: ImageProxy? = null

    open fun f(image: ImageProxy) {
        image.use { analyzer(it) }
    }
}
