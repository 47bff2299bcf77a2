// Stands in for the MoEngage SDK's ISO date format (core module, not served), the form the tree's
// InboxDateFormatter parses.
package utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object InboxDate {
    const val PATTERN = "yyyy-MM-dd'T'HH:mm:ss"

    fun format(date: Date): String = SimpleDateFormat(PATTERN, Locale.ENGLISH).format(date)
}
