package app.util2

/** The video player's analytics values under the names its rewind reports them. */
object DateUtils {
    /** A content type as the events name it. */
    fun toEventValue(type: String?): String = SnackbarHelper.getContentTypeName(type)

    /** A player position in milliseconds as the events show it. */
    fun formatTime(millis: Long): String = millis.milliSecondsToTimer()
}
