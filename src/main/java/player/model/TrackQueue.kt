package player.model

import java.util.ArrayList

class TrackQueue(
    /**
     * Data source of queue
     */
    private val trackListData: ArrayList<Track>,

    /**
     * Index of the selected track in the queue
     */
    private val selectedTrackIndex: Int
) {
    /**
     * Returns the backing list itself, so changes made by callers alter this queue and its
     * hashCode.
     */
    fun getTrackListData(): ArrayList<Track> = trackListData

    /** The same list, as the Videos tab's autoplay reads it. */
    val tracks: ArrayList<Track> get() = trackListData

    fun getSelectedTrackIndex(): Int = selectedTrackIndex

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TrackQueue) return false

        // ArrayList equality compares elements with Track.equals, which is identity. Queues match
        // only when they hold the same Track instances in the same order.
        if (trackListData != other.trackListData) return false
        if (selectedTrackIndex != other.selectedTrackIndex) return false

        return true
    }

    override fun hashCode(): Int {
        var result = trackListData.hashCode()
        result = 31 * result + selectedTrackIndex
        return result
    }

    override fun toString(): String {
        return "TracklistDataModel(trackListData=$trackListData, selectedTrackIndex=$selectedTrackIndex)"
    }
}
