package logging

import android.util.Log

/** The transport library's log: a message with one value, under a tag. */
object Logging {
    @JvmStatic
    fun log(value: Int, tag: String, message: String) {
        Log.d(tag, message.replace("%n", value.toString()))
    }
}
