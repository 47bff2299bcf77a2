package app.dispatch5

/** A controlled player; an [ItemListener] is told when its play-when-ready state changes, with the reason. */
object PlayerController {
    fun interface ItemListener {
        fun onStateChanged(reason: Int, playWhenReady: Boolean)
    }
}
