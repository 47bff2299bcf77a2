package persistence

/** The transport runtime's event store (served), as the clean-up step takes it (its cleanUp). */
typealias EventStoreCleaner = com.google.android.datatransport.runtime.scheduling.persistence.EventStore
