package session

/** Hands a session's player on to the session's callback. */
object PlayerBridge {
    fun forward(player: PlayerWrapper, callback: SessionCore.Callback) {
        callback.onPlayer(player)
    }
}
