package app.appevents

/** The app-event logger's settings. */
object EventLogger {
    @JvmField val tag: String = "AppEventsLoggerImpl"

    object Defaults {
        @JvmStatic
        fun flushMode(): FlushMode = FlushMode.AUTO
    }
}
