package util

import app.util2.DateUtils2

/** The date helpers the story screen calls under this name. */
object DateUtils {
    /** The current moment in epoch milliseconds. */
    @JvmStatic
    fun curreentTimeStamp(): Long = DateUtils2.currentTimeStamp()

    /** Now, as the payment page's load timing reads it. */
    @JvmStatic
    fun getCurrentDate(): java.util.Date? = DateUtils2.currentDate()
}
