package tracking

/** Receives a tracked call's result. */
fun interface ResultCallback {
    fun deliver(result: Any?)
}
