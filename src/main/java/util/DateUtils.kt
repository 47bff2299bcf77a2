package util

import app.util2.DateUtils2

/** The date helpers the story screen calls under this name. */
object DateUtils {
    /** The current moment in epoch milliseconds. */
    @JvmStatic
    fun curreentTimeStamp(): Long = DateUtils2.currentTimeStamp()
}
