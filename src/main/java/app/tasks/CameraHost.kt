package app.tasks

import app.capture.CaptureCallback
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.Executor

/** A camera's host: the capture callbacks registered with it and the executor each runs on. */
class CameraHost {
    @JvmField val callbackRegistry = CallbackRegistry()

    class CallbackRegistry {
        @JvmField val callbacks: MutableSet<CaptureCallback> = CopyOnWriteArraySet()
        @JvmField val callbackExecutors: MutableMap<CaptureCallback, Executor> = ConcurrentHashMap()
    }
}
