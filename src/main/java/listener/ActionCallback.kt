package listener

/** A handler that observes the screens' results and taps (ObserverDispatcher is one). */
interface ActionCallback
