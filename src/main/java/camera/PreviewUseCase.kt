package camera

import app.dispatch4.PreviewTarget

/** CameraX's Preview use case: its callback is asked for a surface for each request. */
class PreviewUseCase {
    fun interface RequestCallback {
        fun onSurfaceRequested(request: PreviewTarget)
    }
}
