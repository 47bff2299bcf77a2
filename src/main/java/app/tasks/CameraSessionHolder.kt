package app.tasks

import app.camera.core.ProcessorSurface

/**
 * A camera capture session run through a session processor (CameraX's ProcessingCaptureSession):
 * its processor's state (1 uninitialized, 2 session initialized, 3 capture session started), the
 * surfaces it was opened with, and the config and capture requests held until the processor starts.
 */
class CameraSessionHolder(@JvmField val captureSession: Any?, @JvmField val instanceId: Int) {
    @JvmField var processorState = 1
    @JvmField val initConfig = InitConfig()
    @JvmField val sessionProcessor = SessionProcessor()
    @JvmField var pendingSessionConfig: Any? = null
    @JvmField var pendingCaptureConfigs: List<Any?>? = null
    @JvmField val appliedConfigs = ArrayList<Any?>()
    @JvmField val issuedRequests = ArrayList<Any?>()

    /** The session's config: the surfaces it opens with. */
    class InitConfig {
        @JvmField val surfaces = ArrayList<Any>()
        fun listSurfaces(): List<Any> = surfaces
    }

    /** The processor that runs the session; started once the capture session is open. */
    class SessionProcessor {
        @JvmField var started = false
        fun startSession() {
            started = true
        }
    }

    fun applySessionConfig(config: Any?) {
        appliedConfigs.add(config)
    }

    fun issueCaptureRequests(requests: List<Any?>?) {
        issuedRequests.addAll(requests.orEmpty())
    }
}
