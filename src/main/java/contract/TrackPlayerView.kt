package contract

import android.content.Context
import player.model.Track

/** The full player's page as its view model (config.NowPlayingViewModel) reaches it. */
interface TrackPlayerView {
    fun getContext(): Context?

    /** Hands the page the playing song's downloaded entry ([Track] from the download store). */
    fun getRecentList(track: Track)
}
