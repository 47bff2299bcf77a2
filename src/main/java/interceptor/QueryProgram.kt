package interceptor

/** A compiled query's arguments, as the interceptor records them. */
class QueryProgram {
    val bindArgs = ArrayList<Any?>()
}
