package app.applog

import android.content.Context
import android.os.Bundle
import com.facebook.appevents.AppEventsLogger

/** The Facebook SDK's app-event logger (AppEventsLogger) under the name its posted steps use; [applicationId] null means the app's own. */
class AppEventLogger(context: Context, applicationId: String?) {
    private val logger = AppEventsLogger.newLogger(context, applicationId)

    fun logEvent(parameters: Bundle?, eventName: String) = logger.logEvent(eventName, parameters)

    /** An event the SDK logs on its own (not the app's). */
    fun logImplicitEvent(parameters: Bundle?, eventName: String) = logEvent(parameters, eventName)
}
