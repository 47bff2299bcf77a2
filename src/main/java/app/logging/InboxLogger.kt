package app.logging

import android.util.Log

/** The inbox's logger: print(level, message, mask) logs the message under the inbox's tag. */
object InboxLogger {
    object Printer {
        @JvmStatic
        fun print(level: Int, message: () -> String, mask: Int) {
            Log.i("Inbox", message())
        }
    }
}
