package player.model

/** Where a track of the player queue stands: playing, paused, already played, or waiting. */
enum class PlayState {
    PLAYING,
    PAUSED,
    PLAYED,
    IN_QUEUE
}
