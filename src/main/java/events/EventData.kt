package events

/** An event's name and values, as a data listener gets it. */
class EventData(val name: String, val values: Map<String, Any?>)
