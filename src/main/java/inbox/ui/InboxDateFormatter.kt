/*
 * Turns a timestamp string like "yyyy-MM-dd'T'HH:mm:ss" into display text for inbox rows: numeric
 * month/day/year for earlier years, short month and day otherwise, and an empty string on failure.
 */
package inbox.ui

import android.annotation.SuppressLint
import android.text.format.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import logging.Logger

internal object InboxDateFormatter {

    @SuppressLint("SimpleDateFormat")
    fun formatMessageDate(isoDate: String): String {
        try {
            // Parsing uses English and the default time zone. parse(String) ignores trailing text
            // after the seconds, such as a zone suffix.
            val originalFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
            val date = originalFormat.parse(isoDate)
            date?.let {
                val cal = Calendar.getInstance()
                cal.time = date
                val year = cal[Calendar.YEAR]
                val currentYear = Calendar.getInstance()[Calendar.YEAR]

                // Only strictly earlier years take the numeric form, which has no zero padding:
                // month index 2 prints as 3. Current and future years use the short form.
                return if (currentYear > year) {
                    // Calendar.MONTH is zero-based
                    String.format(
                        "%d/%d/%d",
                        cal[Calendar.MONTH] + 1,
                        cal[Calendar.DAY_OF_MONTH],
                        cal[Calendar.YEAR]
                    )
                } else {
                    // Month and day here follow the device's default locale, and the day keeps two
                    // digits.
                    val month = DateFormat.format("MMM", date).toString()
                    val day = DateFormat.format("dd", date).toString()
                    String.format("%s %s", month, day)
                }
            }

        } catch (ex: Exception) {
            Logger.print(1, ex) { "InboxUi_2.4.0_Utils getDate() : " }
        }
        // Reached when parsing throws or returns null.
        return ""
    }
}
