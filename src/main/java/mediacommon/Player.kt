package mediacommon

import session.PlayerInfo

/** A player as a controller's listeners see it: a [Listener] is told of its state and its snapshot. */
object Player {
    interface Listener {
        fun onPlayerStateChanged(state: PlayerState) {}

        fun onSnapshotChanged(snapshot: app.async.PlaybackTimeline) {}
    }
}
