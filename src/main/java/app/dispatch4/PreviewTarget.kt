package app.dispatch4

import android.util.Size
import android.view.Surface
import java.util.concurrent.Executor

/**
 * A preview's request for a surface (CameraX's SurfaceRequest as DispatchRunnable2 kinds 1 and 4
 * use it): the resolution wanted; the surface provided with the executor and the listener told
 * when it is no longer used.
 */
class PreviewTarget(val resolution: Size) {
    var surface: Surface? = null
        private set

    fun provideSurface(surface: Surface, executor: Executor, onReleased: androidx.core.util.Consumer<*>) {
        this.surface = surface
    }
}
