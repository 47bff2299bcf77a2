package appevents

/** The Facebook SDK's app events logger. */
typealias EventLogger = com.facebook.appevents.AppEventsLogger
