package app.tasks

/** A camera request scheduled for a time: [requestTime] is when it is due (ms, wall clock). */
open class ScheduledRequest(@JvmField val dueAtMs: Long = System.currentTimeMillis()) {
    fun requestTime(): Long = dueAtMs
}
