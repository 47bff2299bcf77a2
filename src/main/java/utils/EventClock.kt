package utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The device's clock as an event's local time (EVENT_L_TIME) gives it. */
object EventClock {
    /** The time now in the device's own time zone, as "yyyy-MM-dd HH:mm:ss". */
    @JvmStatic
    fun getCurrentTime(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())
}
