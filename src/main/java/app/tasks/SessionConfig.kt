package app.tasks

import androidx.concurrent.futures.CallbackToFutureAdapter
import java.util.concurrent.Executor

/** A camera session whose configuration is updated on its own [executor] (ActionHandler's attachCompleter). */
class SessionConfigController(val executor: Executor) {
    /** How many configuration updates ran. */
    var updates = 0
}

/** One configuration update of [controller] ([kind] 0): it runs, and the waiting future completes. */
class SessionConfigTask(
    val kind: Int,
    private val controller: SessionConfigController,
    private val completer: CallbackToFutureAdapter.Completer<Any?>
) : Runnable {
    override fun run() {
        controller.updates++
        completer.set(null)
    }
}
