package persistence

/**
 * The log event store as its clean-up steps take it: [clock] its wall clock; a [Function] runs on
 * its database.
 */
class LogEventStore(@JvmField val clock: Clock) {
    fun interface Clock {
        fun time(): Long
    }

    fun interface Function<T, U> {
        fun apply(input: T): U
    }
}
