package utils

import java.text.SimpleDateFormat
import java.util.Locale

/** Rewrites a date from one pattern to another. */
object DateConverter {
    /**
     * [date] read with [fromPattern] and written with [toPattern]; an empty or unreadable date
     * gives "".
     */
    @JvmStatic
    fun convertDate(fromPattern: String, toPattern: String, date: String?): String {
        if (date.isNullOrEmpty()) return ""
        return try {
            val parsed = SimpleDateFormat(fromPattern, Locale.US).parse(date) ?: return ""
            SimpleDateFormat(toPattern, Locale.US).format(parsed)
        } catch (e: Exception) {
            ""
        }
    }
}
