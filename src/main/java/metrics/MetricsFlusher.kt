package metrics

import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger

/** Sends the app events the Facebook SDK holds. */
object MetricsFlusher {
    fun flush() {
        AppEventsLogger.newLogger(FacebookSdk.getApplicationContext()).flush()
    }
}
