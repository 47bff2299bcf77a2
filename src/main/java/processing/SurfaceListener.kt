package processing

import android.graphics.SurfaceTexture
import android.os.Handler
import java.util.concurrent.Executor

/**
 * A surface processor (CameraX's DefaultSurfaceProcessor): its GL session, the surfaces attached,
 * the executor and handler its work runs on; it hears each frame of its input textures.
 */
class SurfaceListener(val session: Session, val executor: Executor, val handler: Handler) :
    SurfaceTexture.OnFrameAvailableListener {
    var attachedSurfaces = 0
    var frames = 0
        private set

    override fun onFrameAvailable(surfaceTexture: SurfaceTexture) {
        frames++
    }

    /** The processor's GL session: active while used, prepared once, with its texture's id. */
    class Session(val textureId: Int) {
        var isActive = false
            private set
        var isPrepared = false
            private set

        fun setActive(active: Boolean) {
            isActive = active
        }

        fun prepare() {
            isPrepared = true
        }
    }
}
