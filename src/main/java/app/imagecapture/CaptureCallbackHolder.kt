package app.imagecapture

/** Holds the request a capture's callbacks answer. */
class CaptureCallbackHolder(@JvmField val request: Any?)
