package app.hls

import android.net.Uri

/** An HLS period: its playlist tracker refreshes a playlist when a stream asks. */
class HlsPeriod(@JvmField val playlistTracker: PlaylistTracker) {
    fun interface PlaylistTracker {
        fun refreshPlaylist(url: Uri)
    }

    /** A stream's callback into its period. */
    class StreamCallback(@JvmField val `this$0`: HlsPeriod)
}
