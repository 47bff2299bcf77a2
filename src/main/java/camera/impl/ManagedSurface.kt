package camera.impl

import android.util.Log
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicInteger

/**
 * A camera surface shared by use cases (CameraX's DeferrableSurface, whose members the served class
 * keeps private): its termination, its use count and whether it is closed, under [lock]; the
 * counts of surfaces made and in use are kept for all.
 */
open class ManagedSurface(val terminationFuture: Future<*>) {
    val lock = Any()
    var closed = false
    var useCount = 0

    fun logSurfaceCounts(used: Int, total: Int, message: String) {
        Log.d("DeferrableSurface", "$message (used = $used, total = $total) $this")
    }

    companion object {
        @JvmField val usedSurfaceCount = AtomicInteger(0)
        @JvmField val totalSurfaceCount = AtomicInteger(0)
    }
}
