package camera

/** A camera surface the preview asked for. */
class SurfaceHandle
