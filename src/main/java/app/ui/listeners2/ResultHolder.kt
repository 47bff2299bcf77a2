package app.ui.listeners2

import java.util.concurrent.CountDownLatch

/**
 * Where a task run on another thread leaves its result (TaskCallable), and the latch it counts
 * down when done so the waiting thread can read it.
 */
class ResultHolder {
    @JvmField
    var result: Any? = null

    @JvmField
    var latch: CountDownLatch? = null
}
