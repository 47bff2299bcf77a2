package telemetry

/** The session recorder's metrics: [tracker] records how long a traced section took (none set: nothing recorded). */
object TelemetryHolder {
    @JvmStatic var tracker: MetricsTracker? = null

    fun interface MetricsTracker {
        fun recordDuration(sectionName: String, durationMs: Long)
    }
}
