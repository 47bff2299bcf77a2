package renderer

/** A renderer's error events: its holder's listener hears each error. */
class RendererEvents {
    fun interface Listener {
        fun onError(error: Exception)
    }

    class RendererErrorHolder(@JvmField val listener: Listener)
}
