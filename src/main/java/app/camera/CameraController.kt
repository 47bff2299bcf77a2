package app.camera

/** A camera's controller as the merged runnable hands it work: it keeps each submitted task in order until the camera takes them. */
class CameraController {
    val pending = ArrayList<Any>()

    fun submit(task: Any) {
        pending.add(task)
    }
}
