package callbacks

/** A callback registered to run later, until it is dropped from the registry. */
fun interface PendingCallback {
    fun onReady()
}
