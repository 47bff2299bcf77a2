package support

/** Checks a value handed to a task is there (Kotlin's parameter check). */
object TypeChecks {
    @JvmStatic
    fun verify(value: Any?) {
        requireNotNull(value) { "value" }
    }
}
