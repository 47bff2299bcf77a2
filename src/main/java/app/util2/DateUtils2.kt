package app.util2

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Clock and date-text helpers: request/response stamps for the API timing events, "time_stamp"
 * values for analytics (UTC when the pattern ends in a literal 'Z'), and conversion of the
 * server's date strings from one pattern to another.
 */
object DateUtils2 {

    /** The current moment. */
    @JvmStatic
    fun getCurrentDate(): Date = Date()

    @JvmStatic
    fun now(): Date = Date()

    @JvmStatic
    fun currentDate(): Date = Date()

    @JvmStatic
    fun getCurrentDateTime(): Date = Date()

    /** The current moment in epoch milliseconds. */
    @JvmStatic
    fun getCurrentTime(): Long = System.currentTimeMillis()

    @JvmStatic
    fun currentTimeStamp(): Long = System.currentTimeMillis()

    @JvmStatic
    fun currentTimestamp(): Long = System.currentTimeMillis()

    /** The current moment written with [pattern]. */
    @JvmStatic
    fun formatDate(pattern: String): String = formatter(pattern).format(Date())

    @JvmStatic
    fun getCurrentDateTime(pattern: String): String = formatDate(pattern)

    @JvmStatic
    fun currentDateTime(pattern: String): String = formatDate(pattern)

    @JvmStatic
    fun getCurrentTimestamp(pattern: String): String = formatDate(pattern)

    @JvmStatic
    fun formatTimestamp(pattern: String): String = formatDate(pattern)

    /** Today as "yyyy-MM-dd", the form the order dates are compared in. */
    @JvmStatic
    fun todayDate(): String = formatDate("yyyy-MM-dd")

    /**
     * Rewrites [value] from pattern [from] to pattern [to]; "" when the value is empty or does
     * not parse.
     */
    @JvmStatic
    fun formatDate(from: String, to: String, value: String?): String {
        if (value.isNullOrEmpty()) return ""
        return try {
            val date = formatter(from).parse(value) ?: return ""
            formatter(to).format(date)
        } catch (e: Exception) {
            ""
        }
    }

    @JvmStatic
    fun convertDate(from: String, to: String, value: String?): String = formatDate(from, to, value)

    @JvmStatic
    fun convertDateFormat(from: String, to: String, value: String?): String = formatDate(from, to, value)

    @JvmStatic
    fun format(from: String, to: String, value: String?): String = formatDate(from, to, value)

    private fun formatter(pattern: String): SimpleDateFormat {
        val format = SimpleDateFormat(pattern, Locale.ENGLISH)
        if (pattern.endsWith("'Z'")) format.timeZone = TimeZone.getTimeZone("UTC")
        return format
    }
}
