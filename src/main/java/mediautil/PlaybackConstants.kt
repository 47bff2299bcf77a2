package mediautil

import androidx.media3.common.util.Util

/** media3's value helpers (served), by the name the seek steps use. */
object PlaybackConstants {
    @JvmStatic
    fun constrainValue(value: Long, min: Long, max: Long): Long = Util.constrainValue(value, min, max)
}
