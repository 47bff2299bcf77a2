package player

/** The video surface's size in pixels. */
class SurfaceSize(val width: Int, val height: Int)
