package media

/** A media controller's player as its listeners see it. */
class PlayerController {
    /** Told when the player's state was updated. */
    fun interface Listener {
        fun onUpdate()
    }
}
