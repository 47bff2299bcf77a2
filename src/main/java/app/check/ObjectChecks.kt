package app.check

/** The null check the compiled lambdas make (Objects.requireNonNull). */
object ObjectChecks {
    @JvmStatic
    fun checkNotNull(value: Any?) {
        java.util.Objects.requireNonNull(value)
    }
}
