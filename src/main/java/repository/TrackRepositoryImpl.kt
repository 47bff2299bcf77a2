package repository

/** The tracks repository a page hands to its view models (they read nothing from it yet). */
class TrackRepositoryImpl
