package logging

import android.util.Log

/** The camera code's log. */
object CameraLog {
    @JvmStatic
    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }
}
