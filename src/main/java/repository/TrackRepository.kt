package repository

import player.model.Track

/** Where the player's view models look songs up. */
interface TrackRepository {
    /** The downloaded song of [trackId] as a playable [Track] (its file), or null when it isn't downloaded. */
    fun getDownloadEntry(trackId: Long): Track?
}
