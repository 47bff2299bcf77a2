package metrics

/** The client's metrics for one window: dropped events by source, storage and app namespace. */
class ClientMetrics(
    val window: TimeWindow?,
    val sourceMetrics: List<SourceMetrics>,
    val globalMetrics: GlobalMetrics?,
    val appNamespace: String?
) {
    class Builder {
        @JvmField var window: TimeWindow? = null
        @JvmField val sourceMetrics: MutableList<SourceMetrics> = ArrayList()
        @JvmField var globalMetrics: GlobalMetrics? = null
        @JvmField var appNamespace: String? = null
    }
}
