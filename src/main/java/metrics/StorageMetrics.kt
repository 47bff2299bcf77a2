package metrics

/** The event store's size: bytes used and the most it may use. */
class StorageMetrics(val usedBytes: Long, val maxBytes: Long)
