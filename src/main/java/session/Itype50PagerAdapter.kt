package session

import app.async.MediaSessionPlayer
import concurrent.ResultFuture
import concurrent.SettableResult

/** A media session's implementation, as the session's tasks for a controller run on it (its name in the first commit). */
open class Itype50PagerAdapter {
    /** The items a controller adds, as the session takes them: as given. */
    open fun handleCommand(controller: MediaSessionPlayer.PlaybackEvent, items: List<*>): ResultFuture<*> =
        SettableResult<List<*>>().also { it.set(items) }
}
