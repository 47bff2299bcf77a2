package app.analytics.event

/** The event's map as the String-to-String attributes the listeners take; null values become "". */
internal fun toAttributes(properties: Map<String, *>): HashMap<String, String> {
    val attributes = HashMap<String, String>(properties.size)
    for ((key, value) in properties) {
        attributes[key] = value?.toString() ?: ""
    }
    return attributes
}
