package app.camera

import android.view.Surface
import java.util.concurrent.Executor

/** An output of an effect: the surface it draws to, handed out with a listener told when it is released. */
class SurfaceOutputRef(private val surface: Surface) {
    private var releaseListener: Pair<Executor, androidx.core.util.Consumer<SurfaceOutputRef>>? = null

    fun getSurface(executor: Executor, listener: androidx.core.util.Consumer<SurfaceOutputRef>): Surface {
        releaseListener = executor to listener
        return surface
    }

    fun close() {
        releaseListener?.let { (executor, listener) -> executor.execute { listener.accept(this) } }
    }
}
