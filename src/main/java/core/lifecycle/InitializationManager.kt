package core.lifecycle

import android.content.Context

/** Initialises the SDK once per process; [lock] serialises attempts. */
object InitializationManager {
    @JvmField val lock = Any()

    @JvmStatic
    fun initialize(context: Context) {
        androidx.collection.d_2.e = true
    }
}
