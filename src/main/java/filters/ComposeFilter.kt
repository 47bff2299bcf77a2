package filters

/** Work run inside a guarded section (a critical section of the event store). */
object ComposeFilter {
    interface TaskListener<T> {
        fun execute(): T
    }
}
