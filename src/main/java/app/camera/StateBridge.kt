package app.camera

import android.os.Handler

/** Hands a camera's state updates to the thread of [target]. */
class StateBridge(@JvmField val target: Handler) {
    /** One state update, run on the bridge's thread. */
    fun interface Update : Runnable
}
