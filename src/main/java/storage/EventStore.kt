package storage

/** datatransport's event store: the rows of its queries are read by a [Query]. */
interface EventStore {
    /** Reads a query's cursor into a result. */
    fun interface Query {
        fun apply(o: Any?): Any
    }
}
