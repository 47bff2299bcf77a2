package persistence

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import transport.EventContext

/** The event store's database; a [Query] runs on it. */
class EventStore(private val database: SQLiteDatabase) {
    fun getDatabase(): SQLiteDatabase = database

    fun interface Query<I, O> {
        fun apply(input: I): O
    }

    companion object {
        /** The stored id of the event context, or null when it is not stored. */
        @JvmStatic
        fun getContextId(database: SQLiteDatabase, context: EventContext): Long? {
            database.rawQuery(
                "SELECT _id FROM transport_contexts WHERE backend_name = ? AND priority = ?",
                arrayOf(context.backendName, context.priority.toString())
            ).use { cursor ->
                return if (cursor.moveToNext()) cursor.getLong(0) else null
            }
        }

        /** Runs the query on the cursor and closes it. */
        @JvmStatic
        fun tryWithCursor(cursor: Cursor, query: Query<Cursor, *>): Any? = cursor.use { query.apply(it) }
    }
}
