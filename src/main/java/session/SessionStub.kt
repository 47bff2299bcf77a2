package session

import concurrent.ResultFuture
import player.TrackGroupInfo

/** The session's binder stub: it runs controllers' requests as [SessionTask]s on the session. */
class SessionStub {
    val playerInfo = PlayerInfo()
    val controllerManager = ControllerManager()

    /** The controllers connected through the stub. */
    class ControllerManager {
        val controllers = ArrayList<Session.Controller>()

        fun removeController(controller: Session.Controller?) {
            controllers.remove(controller)
        }
    }

    /** A player command a controller sent, by number. */
    class Command(val code: Int)

    fun interface SessionTask {
        fun execute(impl: SessionImpl, controller: Session.ControllerEntry, sequence: Int): ResultFuture<*>
    }

    /** The player's state as the stub last sent it: its track groups by id. */
    class PlayerInfo {
        val trackGroupsById = HashMap<String, TrackGroupInfo>()
    }
}
