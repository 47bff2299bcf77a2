package common

import android.os.Handler
import android.os.Looper

/** Runs a task on a handler's thread: at once when already there, else posted. */
object HandlerUtil {
    @JvmStatic
    fun postOrRun(handler: Handler, task: Runnable) {
        if (Looper.myLooper() == handler.looper) task.run() else handler.post(task)
    }
}
