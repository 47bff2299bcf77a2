package session

import app.async.MediaSessionState
import futures.ResultFuture

/** Commands a controller sends the session; a [FutureCommand] answers one with a future result. */
object SessionCommands {
    fun interface FutureCommand {
        fun createLoadFuture(w2: Itype50PagerAdapter, e: MediaSessionState.PlaybackEvent, i: Int): ResultFuture<*>
    }
}
