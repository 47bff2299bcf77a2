package capture

/** A capture in progress: its request. */
class CaptureHolder(val request: Any)
