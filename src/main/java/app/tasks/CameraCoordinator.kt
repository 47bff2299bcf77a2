package app.tasks

import app.futures.PendingResult

/** Coordinates the cameras' sessions: the close requests still configuring, and session release. */
abstract class CameraCoordinator {
    @JvmField
    val configuringForClose: MutableSet<CameraCloseRequest> = HashSet()

    abstract fun releaseSession(request: CameraCloseRequest): PendingResult<*>

    /** One use case on the camera: its id and its class. */
    interface UseCase {
        fun useCaseId(): String
        fun useCaseType(): Class<*>
    }

    /** Which use cases are attached to the camera, and which of them are active. */
    class UseCaseAttachState {
        @JvmField val attachInfoMap: MutableMap<String, UseCase> = LinkedHashMap()
        @JvmField val active: MutableSet<String> = LinkedHashSet()

        fun isUseCaseAttached(id: String) = attachInfoMap.containsKey(id)
        fun attachedUseCases(): Collection<UseCase> = attachInfoMap.values
        fun activeUseCases(): Collection<UseCase> = attachInfoMap.filterKeys { it in active }.values
    }

    /** The camera's controls: zoom, focus and whether its repeating request runs. */
    class CameraControl {
        @JvmField var zoomControl: Any? = Any()
        @JvmField val focusControl = FocusControl()
        @JvmField var active = false
        @JvmField var sessionConfigResets = 0

        fun resetSessionConfig() {
            sessionConfigResets++
        }

        fun setActive(active: Boolean) {
            this.active = active
        }
    }

    class FocusControl {
        @JvmField var isActive = false
    }

    /** The camera device's state callback; a reopen may be scheduled after an error. */
    class StateCallback {
        @JvmField var reopenScheduled = false

        /** Cancels a scheduled reopen; true when none was pending, so closing may finish now. */
        fun cancelScheduledReopen(): Boolean {
            val wasScheduled = reopenScheduled
            reopenScheduled = false
            return !wasScheduled
        }
    }

    @JvmField val useCaseAttachState = UseCaseAttachState()
    @JvmField val cameraControl = CameraControl()
    @JvmField val stateCallback = StateCallback()
    /** The camera's state (1 closed ... 6 closing); its device and capture session while open. */
    @JvmField var state = 1
    @JvmField var cameraDevice: Any? = null
    @JvmField var captureSession: Any? = null

    open fun debugLog(message: String, throwable: Throwable?) {
        android.util.Log.d("Camera2CameraImpl", message, throwable)
    }

    open fun setState(state: Int) {
        this.state = state
    }

    open fun newCaptureSession(): Any = Any()
    open fun isSessionCloseComplete(): Boolean = captureSession == null || cameraDevice == null
    open fun updateSessionConfig() {}
    open fun updateRepeatingRequest() {}
    open fun openCaptureSession() {}
    open fun resetCaptureSession() {}
    open fun openCameraDevice() {}

    open fun closeCamera() {
        cameraDevice = null
    }

    open fun finishClose() {
        cameraDevice = null
        setState(1)
    }
}
