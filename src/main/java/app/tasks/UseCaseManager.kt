package app.tasks

import android.util.Log

/**
 * A camera's use cases by id (CameraX's use-case attach state, as DispatchRunnable2 kind 0 reads
 * it): a use case gone inactive leaves the registry, and the bound set is worked out again.
 */
class UseCaseManager(private val tag: String = "Camera2CameraImpl") {
    val useCaseRegistry = LinkedHashMap<String, Any?>()

    /** The use cases the camera is bound to, as the last [updateBindings] left them. */
    var boundUseCases: Set<String> = emptySet()
        private set

    fun log(message: String, throwable: Throwable?) {
        Log.d(tag, message, throwable)
    }

    fun updateBindings() {
        boundUseCases = useCaseRegistry.keys.toSet()
    }
}
