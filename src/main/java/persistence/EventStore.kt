package persistence

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import transport.EventContext

/**
 * The event store's database; a [Query] runs on it. [clock] gives the time, [appNamespaceProvider]
 * the app's namespace for its metrics. It is the transport's store under its R8 name too (la.o_2),
 * which records the events dropped at clean-up.
 */
class EventStore(
    private val database: SQLiteDatabase,
    @JvmField val clock: Clock = Clock { System.currentTimeMillis() },
    @JvmField val appNamespaceProvider: NamespaceProvider = NamespaceProvider { null }
) : la.o_2() {
    fun getDatabase(): SQLiteDatabase = database

    fun interface Clock {
        fun getTime(): Long
    }

    fun interface NamespaceProvider {
        fun get(): String?
    }

    /** Builds a value from a query's cursor. */
    fun interface Producer {
        fun produce(input: Any?): Any?
    }

    fun interface Query<I, O> {
        fun apply(input: I): O
    }

    /** A query under the name SplashStartupCallback implements it by. */
    interface QueryFunction<I, O> : Query<I, O>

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

        /** Runs the reader on the cursor and closes it. */
        @JvmStatic
        fun readCursor(cursor: Cursor, reader: Query<Cursor, *>): Any? = cursor.use { reader.apply(it) }

        /** The same for a reader under the transport's R8 name (la.o_2.a_2). */
        @JvmStatic
        fun readCursor(cursor: Cursor, reader: la.o_2.a_2<Any?, *>): Any? = cursor.use { reader.apply_2(it) }

        /** The same for a reader under the store's other name (storage.EventStore.Query). */
        @JvmStatic
        fun readCursor(cursor: Cursor, reader: storage.EventStore.Query): Any? = cursor.use { reader.apply(it) }

        /** Runs the query on the cursor and closes it. */
        @JvmStatic
        fun tryWithCursor(cursor: Cursor, query: Query<Cursor, *>): Any? = cursor.use { query.apply(it) }
    }
}
