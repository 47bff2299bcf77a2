package app.appevents

import android.content.Context
import com.facebook.appevents.AppEventsLogger

/** The Facebook SDK's app-events logger, for the device id the install publish sends. */
object EventsLogger {
    @JvmStatic
    fun getAnonymousDeviceId(context: Context): String = AppEventsLogger.getAnonymousAppDeviceGUID(context)
}
