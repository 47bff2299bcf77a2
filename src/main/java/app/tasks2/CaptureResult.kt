package app.tasks2

/** A capture's result as the preview hears of it. */
class CaptureResult(@JvmField val frameNumber: Long)
