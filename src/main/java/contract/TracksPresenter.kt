package contract

/** A page's player side: it prepares playback of the page's queue (config.TracksViewModel). */
interface TracksPresenter {
    fun prepareTrackPlayback(startPosition: Long, index: Int, savePreference: Boolean)

    fun clearQueue()
}
