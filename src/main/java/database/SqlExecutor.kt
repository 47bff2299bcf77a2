package database

/** Runs SQL statements on a database. */
fun interface SqlExecutor {
    fun execute(sql: String)
}
