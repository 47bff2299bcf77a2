package app.video

import android.graphics.SurfaceTexture
import android.view.Surface

/** Holds the surface texture a video is drawn to, and tells its listeners when the surface changes. */
class SurfaceTextureHolder {
    @JvmField var surfaceTexture: SurfaceTexture? = null
    @JvmField var surface: Surface? = null
    @JvmField val listeners: MutableList<Listener> = java.util.concurrent.CopyOnWriteArrayList()

    fun interface Listener {
        fun onSurfaceChanged(surface: Surface)
    }
}
