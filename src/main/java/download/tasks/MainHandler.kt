package download.tasks

import android.os.Handler
import android.os.Looper

/** The main thread's handler the download engine posts its listeners' calls to. */
object MainHandler {
    @JvmField val handler = Handler(Looper.getMainLooper())
}
