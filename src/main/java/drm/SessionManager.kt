package drm

import android.os.Looper
import media.Format

/**
 * A DRM session manager (media3 DefaultDrmSessionManager's state, private there): while prepared
 * it acquires a session for a format, and keeps the references pre-acquired for a playback.
 */
class SessionManager {
    var prepareCount = 0
    var playbackLooper: Looper? = null
    val preacquiredReferences = LinkedHashSet<PreacquiredReference>()

    /** A session for [format] on [looper]: what it was acquired for. */
    class Session(val format: Format, val looper: Looper)

    fun acquireSession(looper: Looper, eventDispatcher: Any?, format: Format, shouldReleasePreacquired: Boolean): Session =
        Session(format, looper)

    /** A session acquired ahead of playback for [outer]; it holds its session until released. */
    class PreacquiredReference(@JvmField val outer: SessionManager, @JvmField val eventDispatcher: Any?) {
        var isReleased = false
        var session: Session? = null
    }
}
