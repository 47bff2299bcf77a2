package app.collect

import androidx.media3.common.Player

/** Collects the player's events, in order, as they come. */
class PlayerEventCollector : Player.Listener {
    @JvmField val events: MutableList<Int> = ArrayList()

    override fun onEvents(player: Player, events: Player.Events) {
        for (i in 0 until events.size()) this.events.add(events.get(i))
    }
}
