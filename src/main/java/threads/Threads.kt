package threads

import android.os.Looper

/** CameraX's Threads: checkMainThread fails off the main thread. */
object Threads {
    @JvmStatic
    fun checkMainThread() = check(Looper.getMainLooper().isCurrentThread) { "Not in application's main thread" }
}
