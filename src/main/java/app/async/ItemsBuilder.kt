package app.async

import app.dispatch5.PlayerController

/** Builds the session's custom layout: the items of both lists whose command is allowed. */
object ItemsBuilder {
    @JvmStatic
    fun build(primary: List<PlayerEvent.Item>?, secondary: List<PlayerEvent.Item>?, commands: PlayerController.CommandSet?): List<PlayerEvent.Item> {
        val allowed = commands?.commands ?: emptySet()
        return (primary.orEmpty() + secondary.orEmpty()).filter { it.command in allowed }
    }
}
