package app.capture

/** Told of a camera's capture results. */
interface CaptureCallback
