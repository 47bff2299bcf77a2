package loader

/** Loads in batches: [flush] runs the pending loads once [flushRequested] is set. */
class DeferredLoader(private val load: () -> Unit) {
    @JvmField var flushRequested = false

    fun flush() {
        if (flushRequested) {
            flushRequested = false
            load()
        }
    }
}
