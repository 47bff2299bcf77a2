package media

import androidx.media3.common.Format
import androidx.media3.common.TrackGroup

/** media3's TrackGroup (served) under the name the track choice reads it by: its [length] and [formats]. */
class FormatGroup(val trackGroup: TrackGroup) {
    val length: Int get() = trackGroup.length
    val formats: Array<Format> get() = Array(length) { trackGroup.getFormat(it) }
}
