package app.async

/** The event told to an event's listeners when its allowed commands changed. */
class StateNotifier(@JvmField val event: PlayerEvent)
