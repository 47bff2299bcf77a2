package app.analytics3

import kotlinx.coroutines.delay

// Waits five seconds before handing the event over to the subscriber.
suspend fun sendAmplitudeEventCoroutine(event: String) {
    // Suspends without blocking the thread; cancelling the caller's scope here drops the event.
    delay(5000L)
    AmplitudeSubscriber.logEvent(event)

}
