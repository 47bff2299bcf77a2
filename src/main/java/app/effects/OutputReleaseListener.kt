package app.effects

import app.camera.SurfaceOutputRef

/** When an output is released, the processor stops drawing to it. */
class OutputReleaseListener(private val processor: EffectProcessor, private val output: SurfaceOutputRef) :
    androidx.core.util.Consumer<SurfaceOutputRef> {
    override fun accept(value: SurfaceOutputRef) {
        val surface = processor.outputSurfaces.remove(output) ?: return
        processor.renderer.outputSurfaceMap.remove(surface)
    }
}
