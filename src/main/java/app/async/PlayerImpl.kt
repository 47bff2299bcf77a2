package app.async

import android.os.Handler
import futures.ResultFuture
import session.Itype50PagerAdapter
import session.Session

/**
 * A media library session's implementation: its library callback answers a controller's request
 * for an item by id; results go back on the application thread.
 */
open class PlayerImpl(
    val mediaSession: Session,
    val sessionCallback: LibraryCallback,
    private val applicationHandler: Handler
) : Itype50PagerAdapter() {

    interface LibraryCallback {
        fun onMediaIdRequest(session: Session, controller: MediaSessionState.PlaybackEvent, mediaId: String?): ResultFuture<*>

        /** The library's root for a controller's request. */
        fun onRootRequest(session: Session, controller: MediaSessionPlayer.PlaybackEvent, params: session.SessionRequest.Params): concurrent.ResultFuture<*>
    }

    /** A controller's request for the library's root, answered by the library callback. */
    open fun handleRequest(controller: MediaSessionPlayer.PlaybackEvent, params: session.SessionRequest.Params): concurrent.ResultFuture<*> =
        sessionCallback.onRootRequest(mediaSession, controller, params)

    /** The controller a request came from, as the session knows it. */
    open fun resolveController(e: MediaSessionState.PlaybackEvent): MediaSessionState.PlaybackEvent = e

    companion object {
        @JvmStatic
        fun postToApplicationThread(impl: PlayerImpl, runnable: Runnable) {
            impl.applicationHandler.post(runnable)
        }
    }
}
