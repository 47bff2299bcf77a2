package app.tasks

import callbacks.PendingCallback

/** The callbacks still waiting to run; a posted DispatchRunnable (kind 0) drops one. */
object PendingRegistry {
    @JvmField
    val pending: MutableList<PendingCallback> = java.util.Collections.synchronizedList(ArrayList())
}
