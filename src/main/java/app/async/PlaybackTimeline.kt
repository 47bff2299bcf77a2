package app.async

/**
 * A player's state as its session passes it on; [Builder] starts a new one from an existing
 * state (Helpers.newBuilderFor). Written from that call: only what it reads.
 */
class PlaybackTimeline {

    class Builder(val base: PlaybackTimeline) {
        fun build(): PlaybackTimeline = PlaybackTimeline()
    }
}
