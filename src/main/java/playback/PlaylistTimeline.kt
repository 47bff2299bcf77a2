package playback

import androidx.media3.common.Timeline

/** A playlist's timeline (media3 PlaylistTimeline): the timelines of its items, in order. */
abstract class PlaylistTimeline(val timelines: Array<Timeline>) : Timeline()
