package contract

/** A page that starts the player on its queue when its presenter has prepared it. */
interface TracksView {
    fun startTrackPlayback(index: Int, queue: ArrayList<Any>, startPosition: Long)
}
