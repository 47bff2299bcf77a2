package app.keys

/** Keys of the analytics events' attributes. */
object AnalyticsKeys {
    /** How long an API call took, in ms (ApiPerformanceEvent). */
    const val durationKey = "response_time"
}
