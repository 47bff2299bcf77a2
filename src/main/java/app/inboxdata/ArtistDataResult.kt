package app.inboxdata

import app.inboxevents.InboxEvent

/** An inbox event: what happened, from which source, and whether it is still active. */
class ArtistDataResult(val event: InboxEvent, val source: Source, val isActive: Boolean) {
    /** Where the event came from; routes are kept by its id. */
    class Source(val id: String)

    override fun toString(): String = "ArtistDataResult(event=$event, source=${source.id}, isActive=$isActive)"
}
