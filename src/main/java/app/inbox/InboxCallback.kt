package app.inbox

import app.inboxdata.ArtistDataResult

/** Hears the inbox's events (an inbox opened from a source). */
interface InboxCallback {
    fun onInboxEvent(result: ArtistDataResult?)
}
