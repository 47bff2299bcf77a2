package camera

import processing.FrameCallbackHolder

/** A surface output's event (CameraX SurfaceOutput.Event): the output is to be closed. */
class SurfaceOutputEvent(val holder: FrameCallbackHolder)
