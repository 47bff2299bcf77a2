package app.effects

import android.view.Surface
import app.camera.SurfaceOutputRef
import java.util.concurrent.Executor

/** Applies an effect: runs its renderer on [executor] and keeps each output's surface. */
class EffectProcessor(@JvmField val executor: Executor, @JvmField val renderer: GlRenderer) {
    @JvmField val outputSurfaces: MutableMap<SurfaceOutputRef, Surface> = LinkedHashMap()
}
