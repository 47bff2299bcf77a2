package app.tasks

import app.async.MediaSessionApi
import app.async.MediaSessionCore

/** Tells each controller of the session's new commands (kind 9: the player changed). */
class ControllerCallbackTask(private val commands: Any?, private val kind: Int) : MediaSessionCore.ControllerTask {
    override fun run(controller: MediaSessionApi.ClientInfo) {
        controller.availableCommands = commands
    }
}
