package threads

import android.os.Handler
import android.os.Looper

/** Work posted to the main thread (StateResultHandler's cards refresh). */
object MainThread {
    @JvmField val handler = Handler(Looper.getMainLooper())
}
