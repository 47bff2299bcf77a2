package app.async

import java.util.concurrent.Executor

/** Holds a connecting controller's player: once ready, the player is delivered to its [receiver]. */
class PlayerHolder(private val receiver: (MediaSessionPlayer) -> Unit) {
    @JvmField var player: MediaSessionPlayer? = null
    @JvmField var ready = false
    private var delivered: MediaSessionPlayer? = null
    private val listeners = ArrayList<Pair<Runnable, Executor>>()

    fun deliver(player: MediaSessionPlayer) {
        if (delivered === player) return
        delivered = player
        receiver(player)
    }

    /** [listener] runs on [executor] once the holder has a player. */
    fun addListener(listener: Runnable, executor: Executor) {
        listeners.add(listener to executor)
        executor.execute(listener)
    }
}
