package safety

import com.microsoft.clarity.models.LogLevel

/** The session recorder's log settings: lines at [level] or above are written. */
object Logger {
    @JvmStatic var level: LogLevel = LogLevel.Error

    @JvmStatic
    fun isLoggable(level: LogLevel): Boolean = level.ordinal >= this.level.ordinal && this.level != LogLevel.None

    @JvmStatic
    fun formatMessage(message: String?): String = "[Clarity] " + (message ?: "")
}
