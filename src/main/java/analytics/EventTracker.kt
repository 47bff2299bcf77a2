package analytics

/** The pages' shared track repository under the name their players' set-up uses (with its `instance`). */
typealias EventTracker = repository.TrackRepositoryImpl
