package jobs

/** A job's work: [compute] its result, then [finish] with the runner's token. */
abstract class Task {
    abstract fun compute(): Any?

    open fun finish(token: Any?) {}
}
