package app.listeners

import androidx.media3.common.FlagSet

/**
 * The two listener-set events under the names ResultDispatcher implements them by: [ResultListener]
 * is told once the events of one iteration were sent (media3's ListenerSet.IterationFinishedEvent,
 * with the flags of the events), [Receiver] is one event handed to a listener (ListenerSet.Event).
 */
interface OutputRegistry {
    fun interface ResultListener {
        fun onPrepared(value: Any?, result: FlagSet)
    }

    fun interface Receiver {
        fun invoke(value: Any?)
    }
}
