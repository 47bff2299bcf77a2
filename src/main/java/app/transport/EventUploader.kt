package app.transport

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore

/** The transport runtime's uploader: the [eventStore] it uploads from and cleans up. */
class EventUploader(@JvmField val eventStore: EventStore)
