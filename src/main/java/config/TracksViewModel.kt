package config

import contract.TracksPresenter
import contract.TracksView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import repository.TrackRepositoryImpl

class TracksViewModel(trackRepository: TrackRepositoryImpl, val view: TracksView) : TracksPresenter, CoroutineScope {

    val scope = Job()
    override val coroutineContext = Dispatchers.IO + scope

    val queue: ArrayList<Any> = arrayListOf()

    override fun prepareTrackPlayback(startPosition: Long, index: Int, savePreference: Boolean) {
        // Launched in a separate Main scope, so cancelling scope in clearQueue does not stop it.
        CoroutineScope(Dispatchers.Main).launch {
            TrackPlaybackCoroutine(index, savePreference, this@TracksViewModel, startPosition).run()
        }
    }

    /** The video page's form: the player starts again on the queue at [index] from [startPosition]. */
    fun updatePlaybackState(startPosition: Long, index: Int, savePreference: Boolean) =
        prepareTrackPlayback(startPosition, index, savePreference)

    /** Starts the player on the queue the page handed to BaseActivity, at [index], from its start. */
    fun startPlayback(index: Int) = prepareTrackPlayback(0L, index, false)

    /** The same, as the Videos tab's autoplay (PlayableContentSetupCoroutine) starts it. */
    fun prepareTrackPlayback(index: Int) = startPlayback(index)

    /** The same, as the artist page's play step (ArtistPlayableContentCoroutine) starts it. */
    fun startTrack(index: Int) = startPlayback(index)

    fun clearTracks() = clearQueue()

    /** Starts the player at [index] from [startPosition] ms (where the user left it), as the radio and search plays start it. */
    fun startPlayback(index: Int, startPosition: Long) = prepareTrackPlayback(startPosition, index, false)

    fun playTrack(index: Int, startPosition: Long = 0L) = prepareTrackPlayback(startPosition, index, false)

    /** The same, as the Music tab's, the home's and the category page's queue steps start it. */
    fun play(index: Int, startPosition: Long = 0L) = playTrack(index, startPosition)
    fun playAt(index: Int, startPosition: Long = 0L) = playTrack(index, startPosition)
    fun playTrackAtIndex(index: Int) = playTrack(index)

    override fun clearQueue() {
        // A cancelled Job stays cancelled, so later launches in this scope are cancelled at once.
        scope.cancel()
        queue.clear()
    }
}
