package app.camera.core

/** A surface the camera's session processor owns (CameraX's SessionProcessorSurface): its output config id. */
open class ProcessorSurface(@JvmField val outputConfigId: Int)
