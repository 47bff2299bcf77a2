package persistence

import android.database.Cursor
import metrics.TimeWindow

/** Reads the last metrics upload time: the window runs from it (or [now] if none) to [now]. */
class WindowReader(private val now: Long) : EventStore.Query<Cursor, Any?> {
    override fun apply(input: Cursor): Any? =
        TimeWindow(if (input.moveToNext()) input.getLong(0) else now, now)
}
