package metrics

/** The dropped events of one log source. */
class SourceMetrics(val source: String, val dropped: List<DroppedEvent>)
