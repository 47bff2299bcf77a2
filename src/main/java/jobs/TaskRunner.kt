package jobs

/** Runs tasks; each finishes with this runner's [token]. */
class TaskRunner(@JvmField val token: Any?)
