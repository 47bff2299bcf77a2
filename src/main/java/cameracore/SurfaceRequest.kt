package cameracore

import android.util.Size
import androidx.concurrent.futures.CallbackToFutureAdapter

/** A preview's request for a surface of [resolution]; [completer] finishes it, [invalidate] drops it. */
class SurfaceRequest(@JvmField val resolution: Size, @JvmField val completer: CallbackToFutureAdapter.Completer<Any?>) {
    @Volatile
    var invalidated = false
        private set

    fun invalidate() {
        invalidated = true
    }
}
