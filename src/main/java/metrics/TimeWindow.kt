package metrics

/** The time span metrics cover, from the last upload to now (ms). */
class TimeWindow(val startMs: Long, val endMs: Long)
