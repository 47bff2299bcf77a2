package work

/** Runs queued work; a [Task] is one piece of it. */
class WorkRunner {
    fun interface Task {
        fun execute()
    }
}
