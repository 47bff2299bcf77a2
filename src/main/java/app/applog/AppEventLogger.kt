package app.applog

import android.content.Context
import android.os.Bundle
import app.appevents.AppEventRecord
import app.appevents.AppIdPair
import app.appevents.EventQueue

/** Logs an app event: it joins the app-event queue under the app's id (or [applicationId] if given). */
class AppEventLogger(private val context: Context, private val applicationId: String?) {
    fun logEvent(parameters: Bundle?, eventName: String) {
        val values = HashMap<String, Any?>()
        parameters?.keySet()?.forEach { values[it] = parameters.get(it) }
        val pair = AppIdPair(null, applicationId ?: context.packageName)
        synchronized(EventQueue.collection) {
            EventQueue.collection.bucketFor(pair)?.add(AppEventRecord(eventName, values))
        }
    }

    /** An event the SDK logs on its own (not the app's). */
    fun logImplicitEvent(parameters: Bundle?, eventName: String) = logEvent(parameters, eventName)
}
