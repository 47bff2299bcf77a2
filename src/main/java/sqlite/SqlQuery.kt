package sqlite

/** A query's SQL. */
class SqlQuery(private val sql: String) {
    fun getSql(): String = sql
}
