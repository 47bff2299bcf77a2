package app.storage

/** The event store's cursor reads: a mapper turns a cursor into its result, rows are (name, value) pairs. */
object CursorStore {
    interface CursorMapper<C, R> {
        fun apply(cursor: C): R
    }

    data class Row(val name: String?, val value: String?)
}
