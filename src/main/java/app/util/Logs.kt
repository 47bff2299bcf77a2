package app.util

import android.util.Log

/** The media library's log lines. */
object Logs {
    fun log(tag: String, message: String) {
        Log.i(tag, message)
    }

    fun error(tag: String, message: String, error: Throwable?) {
        Log.e(tag, message, error)
    }
}
