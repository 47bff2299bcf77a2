package app.checks

/** The player's state assertions (media3's Assertions.checkState). */
object StateChecks {
    @JvmStatic
    fun check(expression: Boolean) {
        check(expression) { "Illegal state" }
    }
}
