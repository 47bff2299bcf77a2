package app.tasks

import app.futures.PendingResult

/** Coordinates the cameras' sessions: the close requests still configuring, and session release. */
abstract class CameraCoordinator {
    @JvmField
    val configuringForClose: MutableSet<CameraCloseRequest> = HashSet()

    abstract fun releaseSession(request: CameraCloseRequest): PendingResult<*>
}
