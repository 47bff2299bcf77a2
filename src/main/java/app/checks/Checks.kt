package app.checks

/** State checks with their message first. */
object Checks {
    @JvmStatic
    fun checkState(message: String, condition: Boolean) {
        check(condition) { message }
    }
}
