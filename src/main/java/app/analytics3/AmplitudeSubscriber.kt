package app.analytics3

import com.ixtania.myplay.activity.util.analytics.AmplitudeTracker

/** Hands a named event without properties on to Amplitude. */
object AmplitudeSubscriber {
    fun logEvent(event: String) {
        AmplitudeTracker.logEvent(event, HashMap())
    }
}
