package app.async

/**
 * A player's state as its session passes it on; [Builder] starts a new one from an existing
 * state (Helpers.newBuilderFor). Written from that call: only what it reads.
 */
class PlaybackTimeline {
    /** Where the player was before and after a jump (MultiCallback hands both to the item listener). */
    var oldPosition: androidx.media3.common.Player.PositionInfo = START
    var newPosition: androidx.media3.common.Player.PositionInfo = START

    /** The player's items, whether it plays once ready, and why each last changed (media3's reason codes). */
    var timeline: androidx.media3.common.Timeline = androidx.media3.common.Timeline.EMPTY
    var timelineChangeReason = 0
    var playWhenReady = false
    var playWhenReadyReason = 0
    var discontinuityReason = 0
    var itemTransitionReason = 0

    /** The item at the player's position, none while the timeline is empty. */
    fun currentItem(): androidx.media3.common.MediaItem? =
        if (timeline.isEmpty) null
        else timeline.getWindow(newPosition.mediaItemIndex, androidx.media3.common.Timeline.Window()).mediaItem

    fun copy(): PlaybackTimeline = PlaybackTimeline().also {
        it.oldPosition = oldPosition
        it.newPosition = newPosition
        it.timeline = timeline
        it.timelineChangeReason = timelineChangeReason
        it.playWhenReady = playWhenReady
        it.playWhenReadyReason = playWhenReadyReason
        it.discontinuityReason = discontinuityReason
        it.itemTransitionReason = itemTransitionReason
    }

    /** What a state update left out (its timeline), so that a merge keeps the earlier one. */
    class Listener(val isTimelineExcluded: Boolean) {
        companion object {
            @JvmField
            val DEFAULT = Listener(false)
        }
    }

    companion object {
        /** The first item's start, where a new state stands. */
        @JvmField
        val START = androidx.media3.common.Player.PositionInfo(null, 0, null, null, 0, 0, 0, -1, -1)
    }

    class Builder(val base: PlaybackTimeline) {
        fun build(): PlaybackTimeline = base.copy()
    }
}
