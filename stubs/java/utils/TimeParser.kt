// Stands in for the MoEngage SDK's ISO date parser (core module, not served): InboxDate's form back
// to milliseconds.
package utils

import java.text.SimpleDateFormat
import java.util.Locale

object TimeParser {
    fun toMillis(isoDate: String): Long = SimpleDateFormat(InboxDate.PATTERN, Locale.ENGLISH).parse(isoDate)!!.time
}
