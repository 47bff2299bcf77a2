package app.capture

/** Told of a camera capture's progress. */
interface CaptureListener
