package app.capture

/** The capture pipeline's future hooks (CameraX's CallbackToFutureAdapter, under the merged callbacks' names). */
object CameraCaptureCallbacks {
    /** Completes the future a [CompleterAttacher] was handed. */
    interface Completer<T> {
        fun set(value: T): Boolean
    }

    /** Is handed the completer of a new future and answers a label for it. */
    interface CompleterAttacher<T> {
        fun attachCompleter(completer: Completer<T>): Any?
    }
}
