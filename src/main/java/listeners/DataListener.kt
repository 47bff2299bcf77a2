package listeners

import events.EventData

/** Told of each event's data. */
fun interface DataListener {
    fun onData(data: EventData)
}
