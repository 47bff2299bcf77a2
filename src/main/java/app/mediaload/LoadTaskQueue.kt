package app.mediaload

/** A media load queue: the merged dispatchers register as one of its steps (no member is called). */
object LoadTaskQueue {
    interface Step
}
