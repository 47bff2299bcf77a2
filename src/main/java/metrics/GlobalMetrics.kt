package metrics

/** Metrics of the whole client: its storage. */
class GlobalMetrics(val storage: StorageMetrics)
