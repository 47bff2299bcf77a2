package session

import player.PlayerApi

/** Filters a controller's custom layout to the buttons its commands allow. */
object LayoutFilter {
    @JvmStatic
    fun filter(layout: List<CustomCommand>, commands: SessionCommandSet, available: PlayerApi.Commands?): List<CustomCommand> =
        layout.filter { it.action in commands.commands }
}
