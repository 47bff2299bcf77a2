package app.capture

/** Keeps the listeners of a camera's captures. */
class CaptureTracker {
    @JvmField val listeners: MutableSet<CaptureListener> = java.util.concurrent.CopyOnWriteArraySet()
}
