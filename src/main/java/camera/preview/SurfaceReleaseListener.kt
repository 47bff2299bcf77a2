package camera.preview

/** Told that a preview's surface is no longer in use (PreviewViewImplementation's listener). */
fun interface SurfaceReleaseListener {
    fun onSurfaceNotInUse()
}
