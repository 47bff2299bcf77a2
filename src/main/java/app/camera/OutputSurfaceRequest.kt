package app.camera

/** A request for an output surface; its listener hears of each change of its transformation info. */
class OutputSurfaceRequest {
    fun interface InfoListener {
        fun onInfoChanged(info: Info)
    }

    /** The surface's crop, rotation and mirroring. */
    class Info(@JvmField val cropRect: android.graphics.Rect, @JvmField val rotationDegrees: Int, @JvmField val mirrored: Boolean)
}
