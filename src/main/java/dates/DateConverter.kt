package dates

import java.util.Calendar
import java.util.Date

/** The date picker's date building (written from CallbackDispatcher's year wheel). */
object DateConverter {
    /**
     * The date of [year], [month] (0-based) and [day]; a day past the month's last (the 31st in a
     * 30-day month, the 29th of February in a common year) falls back to the month's last day.
     */
    @JvmStatic
    fun toDate(year: Int, month: Int, day: Int): Date {
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar.set(year, month, 1)
        calendar.set(Calendar.DAY_OF_MONTH, minOf(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)))
        return calendar.time
    }
}
