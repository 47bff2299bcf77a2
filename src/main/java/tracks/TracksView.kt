package tracks

import downloads.DownloadItem
import player.model.Track
import rf.s_2

/** A page that plays its list: told of the player's loading and selection, it starts the player on its tracks. */
interface TracksView {
    fun onLoadingChanged(isLoading: Boolean)
    fun onContentSelected(content: DownloadItem, reason: s_2)
    fun onPlayerStateChanged()
    fun startTrackPlayback(selectedTrackPosition: Int, tracksList: List<Track>, seekPosition: Long)
}
