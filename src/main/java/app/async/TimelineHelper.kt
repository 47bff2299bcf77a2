package app.async

import androidx.media3.common.Player

/** Merges a controller's player states (media3's mergePlayerInfo, for the parts this state holds). */
object TimelineHelper {
    /**
     * [newState] over [oldState]: where [newListener] says the new state left its timeline out and
     * [commands] allow reading it, the old timeline stays. Gives the merged state and the exclusions
     * that still hold.
     */
    @JvmStatic
    fun merge(
        oldState: PlaybackTimeline,
        oldListener: PlaybackTimeline.Listener?,
        newState: PlaybackTimeline,
        newListener: PlaybackTimeline.Listener?,
        commands: Player.Commands?
    ): Pair<PlaybackTimeline, PlaybackTimeline.Listener> {
        val merged = newState.copy()
        val keepTimeline = newListener?.isTimelineExcluded == true &&
            commands?.contains(Player.COMMAND_GET_TIMELINE) == true
        if (keepTimeline) {
            merged.timeline = oldState.timeline
        }
        val timelineExcluded = keepTimeline && oldListener?.isTimelineExcluded == true
        return Pair(merged, PlaybackTimeline.Listener(timelineExcluded))
    }
}
