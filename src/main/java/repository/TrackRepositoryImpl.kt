package repository

/** The tracks repository a page hands to its view models (they read nothing from it yet). */
class TrackRepositoryImpl {
    companion object {
        /** The one repository the pages share (analytics.EventTracker names it). */
        var instance: TrackRepositoryImpl? = null
    }
}
