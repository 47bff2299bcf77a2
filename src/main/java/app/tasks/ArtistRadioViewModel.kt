package app.tasks

import app.camera.core.ProcessorSurface

/**
 * The request processor a started camera session hands its processor (CameraX's
 * Camera2RequestProcessor): the capture session and the processor's surfaces.
 */
class ArtistRadioViewModel(@JvmField val captureSession: Any?, @JvmField val surfaces: List<ProcessorSurface>)
