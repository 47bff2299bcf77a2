package tracks

import gf.d_2
import player.model.Track
import rf.s_2

/** A page that plays its list: told of the player's loading and selection, it starts the player on its tracks. */
interface TracksView {
    fun onLoadingChanged(isLoading: Boolean)
    fun onContentSelected(content: d_2, reason: s_2)
    fun onPlayerStateChanged()
    fun startTrackPlayback(selectedTrackPosition: Int, tracksList: List<Track>, seekPosition: Long)
}
