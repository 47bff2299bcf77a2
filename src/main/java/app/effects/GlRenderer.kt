package app.effects

import android.os.Looper
import android.view.Surface

/** An effect's renderer: the output surfaces it draws to, each with its GL surface once made. */
class GlRenderer(private val glLooper: Looper) {
    @JvmField var initialized = false
    @JvmField val outputSurfaceMap: MutableMap<Surface, Any> = HashMap()

    fun checkInitialized(expected: Boolean) {
        check(initialized == expected) { if (expected) "GlRenderer is not initialized" else "GlRenderer is already initialized" }
    }

    fun checkGlThread() {
        check(Looper.myLooper() == glLooper) { "Not in the GL thread" }
    }

    companion object {
        /** An output surface whose GL surface is not made yet. */
        @JvmField val NO_OUTPUT_SURFACE = Any()
    }
}
