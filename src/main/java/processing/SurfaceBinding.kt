package processing

import android.graphics.SurfaceTexture
import android.view.Surface

/**
 * The end of a provided input surface (CameraX's DefaultSurfaceProcessor): once the camera let it
 * go, the texture and surface are released and the listener counts one surface fewer.
 */
class SurfaceBinding(
    private val listener: SurfaceListener,
    private val texture: SurfaceTexture,
    private val surface: Surface,
) : androidx.core.util.Consumer<Any?> {
    override fun accept(result: Any?) {
        texture.setOnFrameAvailableListener(null)
        texture.release()
        surface.release()
        listener.attachedSurfaces--
    }
}
