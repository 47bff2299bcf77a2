package app.async

/**
 * A player's state as its session passes it on; [Builder] starts a new one from an existing
 * state (Helpers.newBuilderFor). Written from that call: only what it reads.
 */
class PlaybackTimeline {
    /** Where the player was before and after a jump (MultiCallback hands both to the item listener). */
    var oldPosition: androidx.media3.common.Player.PositionInfo? = null
    var newPosition: androidx.media3.common.Player.PositionInfo? = null

    class Builder(val base: PlaybackTimeline) {
        fun build(): PlaybackTimeline = PlaybackTimeline()
    }
}
