package processing

/** A surface output of the processor (CameraX SurfaceOutput): the frames it takes. */
class FrameCallbackHolder(val id: Int)
