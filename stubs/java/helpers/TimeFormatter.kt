// Stands in for the MoEngage cards UI's time formatter (MoEngage Android SDK, cards UI module, not
// served): a card's time (epoch ms) as the day and time the user's locale writes.
package helpers

import java.text.DateFormat
import java.util.Date
import model.SdkInstance

object TimeFormatter {
    fun formatTime(sdkInstance: SdkInstance, timeInMillis: Long): String =
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(Date(timeInMillis))
}
