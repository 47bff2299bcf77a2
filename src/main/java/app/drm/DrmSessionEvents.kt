package app.drm

import androidx.media3.exoplayer.drm.DrmSessionEventListener

/** media3's DRM session events under the names the merged dispatchers use. */
object DrmSessionEvents {
    /** The DRM event dispatcher: [dispatchError] tells its listeners of a session manager error. */
    open class Dispatcher : DrmSessionEventListener.EventDispatcher() {
        fun dispatchError(error: Exception) = drmSessionManagerError(error)
    }
}
