package queue

/** A task held by [refCount] users; the last release calls [releaseCallback]. */
class RefCountedTask(@JvmField val releaseCallback: ReleaseCallback) {
    @JvmField var refCount = 1

    fun interface ReleaseCallback {
        fun onReleased()
    }
}
