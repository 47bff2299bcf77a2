package app.tasks

import app.async.MediaSessionCore

/** The session's follow-up once its player changed (kind 11): each controller gets the new player's info. */
class DeferredTask(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        val session = target as MediaSessionCore
        session.dispatchToControllers { it.playerInfo = session.playerInfo }
    }
}
