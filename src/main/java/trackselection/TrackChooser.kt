package trackselection

import com.google.common.collect.ImmutableList
import media.FormatGroup

/**
 * The video track choice: the viewport [Constraints], and a [VideoCandidate] for each format of a
 * group, made by a [Candidate.ResultListener2].
 */
object TrackChooser {
    class Constraints(
        val viewportWidth: Int,
        val viewportHeight: Int,
        val viewportOrientationMayChange: Boolean
    )

    /** One format of [group] at [trackIndex], with its support and whether it stays within the viewport's pixel cap. */
    class VideoCandidate(
        val groupIndex: Int,
        val group: FormatGroup,
        val trackIndex: Int,
        val constraints: Constraints,
        val formatSupport: Int,
        val trackSupport: Int,
        val isWithinMaxPixels: Boolean
    )

    interface Candidate {
        fun interface ResultListener2 {
            fun createCandidates(groupIndex: Int, group: FormatGroup, formatSupport: IntArray): ImmutableList<VideoCandidate>
        }
    }
}
