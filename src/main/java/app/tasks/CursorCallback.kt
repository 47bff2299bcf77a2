package app.tasks

import android.database.Cursor
import persistence.EventStore

/** A step run on a query's cursor; [kind] 9 tells whether the query found a row. */
class CursorCallback(private val kind: Int) : EventStore.Query<Cursor, Any?> {
    override fun apply(input: Cursor): Any? = when (kind) {
        9 -> input.moveToNext()
        else -> input.count
    }
}
