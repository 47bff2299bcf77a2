/*
 * Holds the player view and the track repository, and serves as a coroutine scope that runs on the
 * IO dispatcher under its own Job.
 */
package config

import contract.TrackPlayerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import repository.TrackRepository
import repository.TrackRepositoryImpl

class NowPlayingViewModel(val view: TrackPlayerView, trackRepository: TrackRepositoryImpl) : CoroutineScope {

    val trackRepository: TrackRepository = trackRepository
    val tag = NowPlayingViewModel::class.java.name
    private val scope = Job()
    override val coroutineContext = Dispatchers.IO + scope

}
